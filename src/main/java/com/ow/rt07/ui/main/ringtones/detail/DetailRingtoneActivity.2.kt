package com.ow.rt07.ui.main.ringtones.detail

/**
 * Distinct request codes let the activity tell share results apart from storage-permission
 * results.
 */
private const val REQ_CODE_SHARE_RESULT = 1
private const val REQ_CODE_STORAGE_PERMMISION = 2
