package com.ow.rt07.ui.main.maker

/**
 * File-private, so only logging from this file uses this tag.
 */
private const val LOG_TAG = "MakerFragment"
