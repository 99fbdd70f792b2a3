// Stand-in for Animatoo (com.blogspot.atifsoftwares.animatoolib) — activity transitions made with
// the platform's own android.R.anim animations.
package com.blogspot.atifsoftwares.animatoolib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object Animatoo {

    /** Fade between the two screens (the platform has no zoom animation). */
    @JvmStatic
    fun animateZoom(context: Context?) {
        transition(context, android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** The new screen comes in from the right; the platform has no slide-in-from-right, so fade. */
    @JvmStatic
    fun animateSlideLeft(context: Context?) {
        transition(context, android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** The screen slides out to the right, uncovering the one that comes in from the left. */
    @JvmStatic
    fun animateSlideRight(context: Context?) {
        transition(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /** Applies the transition to the activity behind context; without one there is nothing to do. */
    private fun transition(context: Context?, enterAnim: Int, exitAnim: Int) {
        var c = context
        while (c != null && c !is Activity) {
            c = (c as? ContextWrapper)?.baseContext
        }
        @Suppress("DEPRECATION")
        (c as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
    }
}
