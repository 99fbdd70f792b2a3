package com.ow.rt07.config

import android.content.Context

object Util {
    /** The backend's image ratio for this screen: "18:9" for tall screens, else "16:9". */
    fun getRatio(context: Context): String {
        val metrics = context.resources.displayMetrics
        val long = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val short = minOf(metrics.widthPixels, metrics.heightPixels).coerceAtLeast(1)
        return if (long / short >= 2f) "18:9" else "16:9"
    }

    /** The screen's width in pixels. */
    fun getWidthDevice(context: Context): Int = context.resources.displayMetrics.widthPixels
}
