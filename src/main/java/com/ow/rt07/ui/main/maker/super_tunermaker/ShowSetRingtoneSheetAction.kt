/*
 * Builds a set-ringtone bottom sheet for the given ringtone and shows it through the activity's
 * support fragment manager, so the fragment must be attached.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet

class ShowSetRingtoneSheetAction(
    private val ring: Ringtone,
    private val fragment: SuperTuneMakerFragment,
) {
    suspend operator fun invoke() {
        // Show set ringtone sheet
        SetRingtoneBottomSheet.newInstance(ring)
            .show(fragment.requireActivity().supportFragmentManager, "")
    }
}
