/*
 * Opens a link in a Custom Tab with the app's toolbar color, a title, a share button, a hiding URL
 * bar and slide animations. show stores the caller's context in the shared chromeContext field
 * before it builds the intent, because the builder reads the color and animations through that
 * field. If no activity can handle the intent, a short toast is shown instead of letting the
 * exception escape.
 */
package com.ow.rt07.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.droibit.android.customtabs.launcher.CustomTabsLauncher
import com.ow.rt07.R
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object ChromeUtil {

    /**
     * Holds the last context passed to show and is never cleared, so it outlives each launch.
     */
    var chromeContext: Context? = null

    private fun customTabsBuilder(): CustomTabsIntent.Builder {
        var builder: CustomTabsIntent.Builder? = null
        chromeContext?.let {
            val colorInt: Int = ContextCompat.getColor(it, R.color.purple_700)
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorInt)
                .build()
                ?.let { params ->
                    builder = CustomTabsIntent.Builder()
                        .setUrlBarHidingEnabled(true)
                        .setShowTitle(true)
                        .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                        .setDefaultColorSchemeParams(params)
                        .setStartAnimations(
                            chromeContext!!,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                        .setExitAnimations(
                            it,
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right
                        )
                }
        }
        // Requires chromeContext to be set, as show does first; otherwise builder is still null
        // here and this throws.
        return builder!!
    }

    @JvmStatic
    fun show(context: Context, link: String) {
        chromeContext = context
        try {
            val intent = customTabsBuilder().build()
            CustomTabsLauncher.launch(context, intent, Uri.parse(link))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Failed to launch Chrome Custom Tabs.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
