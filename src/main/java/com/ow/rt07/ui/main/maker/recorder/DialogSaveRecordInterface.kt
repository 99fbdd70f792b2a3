/*
 * Receives the name typed in DialogSaveRecordFragment when Save is pressed.
 */
package com.ow.rt07.ui.main.maker.recorder

interface DialogSaveRecordInterface {
    fun onSavedWithName(name : String)
}
