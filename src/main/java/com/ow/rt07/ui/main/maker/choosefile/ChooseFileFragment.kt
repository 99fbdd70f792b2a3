package com.ow.rt07.ui.main.maker.choosefile

/**
 * Tag for log messages written from this fragment file.
 */
private const val LOG_TAG = "ChooseFile Fragment"
