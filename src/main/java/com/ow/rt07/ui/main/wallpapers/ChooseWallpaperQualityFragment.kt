package com.ow.rt07.ui.main.wallpapers

private const val LOG_TAG = "ChooseWallpaperQualityFragment"
/**
 * Request code for the storage permission prompt; the result callback matches on it.
 */
private const val REQ_CODE_STORAGE_PERMMISION = 2
