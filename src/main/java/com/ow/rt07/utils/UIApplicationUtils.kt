/*
 * Switches an activity's status bar between drawing content underneath it and light-status-bar
 * mode by rewriting the window's system UI flags.
 */
package com.ow.rt07.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object UIApplicationUtils{
    fun transparentStatusBar(activity: Activity, isTransparent: Boolean) {
        val w = activity.window
        if (isTransparent)
        {
            // Layout-stable plus layout-fullscreen lets the content draw beneath the now
            // transparent bar.
            w.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            w.statusBarColor = Color.TRANSPARENT
        }
        else {
            // This assignment replaces the earlier flags rather than adding to them, so the
            // fullscreen layout flags are cleared; the bar colour is left unchanged.
            w.decorView.systemUiVisibility =View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
