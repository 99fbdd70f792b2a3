/*
 * A callback that SetLiveWallpaperSheet fires when Set is confirmed.
 */
package com.ow.rt07.ui.main.sheet

interface SetLiveWallpaperSheetInterface {
    fun onClickedSetLiveWallpaper()
}
