/*
 * Dismisses whichever dialog the fragment holds in its dialog property.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

class SaveSuccessDismissAction(
    private val fragment: SuperTuneMakerFragment,
) {
    suspend operator fun invoke() {
        fragment.dialog.dismiss()
    }
}
