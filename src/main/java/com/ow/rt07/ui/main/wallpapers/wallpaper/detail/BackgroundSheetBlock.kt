package com.ow.rt07.ui.main.wallpapers.wallpaper.detail

import android.graphics.Bitmap
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.ui.main.sheet.SetWallpaperSheet
import kotlinx.coroutines.CoroutineScope

/**
 * The block that shows the set-wallpaper sheet for a downloaded bitmap, on the activity's fragment
 * manager. The full HD url and the id go with it.
 */
fun backgroundSheetBlock(
    bitmap: Bitmap,
    wallpaper: WallpaperObject,
    fragment: DetailWallpaperItemFragment
): suspend CoroutineScope.() -> Unit = {
    SetWallpaperSheet.newInstance(bitmap, wallpaper.image, wallpaper.id)
        .show(fragment.requireActivity().supportFragmentManager, "SetWallpaperSheet")
}
