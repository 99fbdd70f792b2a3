/*
 * Draws the audio waveform for the fragment's uri as a row of bitmaps inside binding.container.
 * invoke has the shape of an Anko async block and asks AudioTool to write the waveform to waveFile
 * at the given size. Its callback moves to the main thread and adds a left padding view, one
 * stretched ImageView per bitmap and a right padding view. Once the generate call returns or
 * throws, the main thread dismisses fragment.dialog after the fragment resumes and sets the
 * default trim duration.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import linc.com.library.AudioTool
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import java.io.File

class WaveFormAsyncTask(
    private val fragment: SuperTuneMakerFragment,
    private val waveFile: String,
    private val width: Int,
    private val height: Int
) : (AnkoAsyncContext<SuperTuneMakerFragment>) -> Unit {

    override fun invoke(asyncContext: AnkoAsyncContext<SuperTuneMakerFragment>) {
        try {
            val waveformBuilder = AudioTool.getInstance(fragment.requireContext())
                .outPutFile(File(waveFile))

            waveformBuilder.generateWaveform(
                width,
                height,
                "#ED1558",
                fragment.args.uri
            ) { bitmapList ->
                onWaveformReady(fragment, bitmapList)
            }

        } catch (e: Exception) {
            // Failures are only printed, so the UI steps below still run and the container may get
            // no waveform views.
            e.printStackTrace()
        }
        asyncContext.uiThread {
            // launchWhenResumed holds the dismiss until the fragment is resumed, so it does not
            // run while the fragment is stopped.
            fragment.lifecycleScope.launchWhenResumed {
                fragment.dialog.dismiss()
            }
            fragment.setUpDefaultDurationToTrimAudiFile()
        }
    }

    private fun onWaveformReady(
        fragment: SuperTuneMakerFragment,
        bitmapList: ArrayList<Bitmap>?
    ) {
        (fragment.requireContext() as Activity).runOnUiThread {
            addWaveformViews(fragment, bitmapList)
        }
    }

    private fun addWaveformViews(
        fragment: SuperTuneMakerFragment,
        bitmapList: ArrayList<Bitmap>?
    ) {
        // Left Padding
        fragment.leftPadding = View(fragment.requireContext())
        fragment.leftPadding?.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        fragment.binding.container.addView(fragment.leftPadding)


        // A null list adds no images and leaves only the two padding views.
        if (bitmapList != null) {
            // add waveform bitmaps to container layout
            for (b in bitmapList) {
                val singleView = ImageView(fragment.requireContext())
                singleView.scaleType = ImageView.ScaleType.FIT_XY
                singleView.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                singleView.setImageBitmap(b)
                fragment.binding.container.addView(singleView)
            }
        }
        // Right Padding
        fragment.rightPadding = View(fragment.requireContext())
        fragment.rightPadding?.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        fragment.binding.container.addView(fragment.rightPadding)
    }
}
