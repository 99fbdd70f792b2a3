/*
 * Callback through which the save dialog reports the name entered.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

interface DialogSaveRingtoneInterface {
    fun onSavedWithName(name: String)
}
