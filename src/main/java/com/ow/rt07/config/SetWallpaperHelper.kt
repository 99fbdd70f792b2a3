package com.ow.rt07.config

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap

/**
 * Sets a wallpaper. type 0: home and lock screen, 1: home screen, 2: lock screen.
 */
class SetWallpaperHelper(private val context: Context?) {
    fun setWallpaper(bitmap: Bitmap, type: Int): Int {
        val which = when (type) {
            1 -> WallpaperManager.FLAG_SYSTEM
            2 -> WallpaperManager.FLAG_LOCK
            else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        }
        return WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which)
    }
}
