package com.ow.rt07.ui.main.maker.recorder

/**
 * The tag is file-private, so the same name in other files does not clash.
 */
private const val LOG_TAG = "Recorder Fragment"
