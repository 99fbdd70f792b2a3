package com.ow.rt07.ui.main.maker.mix_maker

private const val LOG_TAG = "MixFragment"
/**
 * Identifies this screen's storage permission result among request callbacks.
 */
private const val REQ_CODE_STORAGE_PERMISSIONS = 2
