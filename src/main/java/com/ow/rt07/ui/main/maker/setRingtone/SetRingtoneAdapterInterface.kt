/*
 * Callback through which the adapter reports a tapped row's index and state.
 */
package com.ow.rt07.ui.main.maker.setRingtone

interface SetRingtoneAdapterInterface {
    fun onItemClicked(index: Int, state: SetRingtoneState)
}
