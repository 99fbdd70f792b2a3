/*
 * Shows a save dialog that is already built, under the tag saveRingtoneFragment; the fragment must
 * be attached.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

class SaveDialogShowAction(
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
