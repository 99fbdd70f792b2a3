/*
 * Shows the given save dialog under the tag saveRingtoneFragment; this body adds no wait, so any
 * delay is the caller's.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

class SaveDialogShowDelayedAction(
    private val dialog: DialogSaveRingtoneFragment,
    private val fragment: SuperTuneMakerFragment,
) {
    suspend operator fun invoke() {
        // Show the save dialog
        dialog.show(
            fragment.requireActivity().supportFragmentManager,
            "saveRingtoneFragment"
        )
    }
}
