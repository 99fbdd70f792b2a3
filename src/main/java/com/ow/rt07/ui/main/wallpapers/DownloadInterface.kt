package com.ow.rt07.ui.main.wallpapers

import android.graphics.Bitmap

/**
 * Listener for download taps; bitmap is non-null even when success is false.
 */
interface DownloadInterface {
    fun onClickDownload(success: Boolean, bitmap: Bitmap)
    fun onShowIAP()
}
