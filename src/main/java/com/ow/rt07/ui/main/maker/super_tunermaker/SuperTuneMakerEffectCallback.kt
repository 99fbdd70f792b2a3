/*
 * Handles the outcome of an audio effect for the super tune maker fragment. On success it logs the
 * output path, plays that file and queues the success block until the fragment is resumed; on
 * failure it dismisses the dialog once resumed and shows a long toast.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ow.rt07.utils.audio.AudioEffectCallback
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import java.io.File

class SuperTuneMakerEffectCallback(private val fragment: SuperTuneMakerFragment) :
    AudioEffectCallback {

    override fun success(file: File) {
        // launchWhenResumed suspends the block while the fragment is not resumed, so this UI work
        // waits instead of running while the fragment is in the background.
        fragment.lifecycleScope.launchWhenResumed(SuperTuneMakerSuccessBlock(fragment))
        Log.d(fragment.LOG_TAG, "File Effect : ${file.path}")
        DTPlayerManager.play(file.path, fragment.requireActivity())
    }

    override fun failed() {
        // The loading dialog can't be cancelled by the user, so a failure closes it too.
        fragment.lifecycleScope.launchWhenResumed { fragment.dialog.dismiss() }
        Toast.makeText(fragment.requireContext(), "File is not exist !", Toast.LENGTH_LONG).show()
    }
}
