/*
 * Shows the given save dialog in the fragment's activity, tagged "saveRingtoneFragment", whenever
 * show is called.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

class TuneMakerDelayedSaveDialogShower(
    private val dialog: DialogSaveRingtoneFragment,
    private val fragment: TuneMakerFragment
) {

    fun show() {
        dialog.show(fragment.requireActivity().supportFragmentManager, "saveRingtoneFragment")
    }

}
