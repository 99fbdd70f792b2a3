/*
 * Displays the supplied save dialog through the activity's support fragment manager with the tag
 * "saveRingtoneFragment".
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

class TuneMakerSaveDialogShower(
    private val dialog: DialogSaveRingtoneFragment,
    private val fragment: TuneMakerFragment
) {

    fun show() {
        dialog.show(fragment.requireActivity().supportFragmentManager, "saveRingtoneFragment")
    }

}
