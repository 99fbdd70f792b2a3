/*
 * Builds a set-ringtone bottom sheet for the given ringtone and shows it in the fragment's
 * activity, using an empty string as its tag.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet

class TuneMakerSetRingtoneShower(
    private val ring: Ringtone,
    private val fragment: TuneMakerFragment
) {
    fun show() {
        SetRingtoneBottomSheet
            .newInstance(ring)
            .show(fragment.requireActivity().supportFragmentManager, "")
    }
}
