/*
 * Empty ViewModel that MixFragment obtains scoped to itself; it holds no state.
 */
package com.ow.rt07.ui.main.maker.mix_maker

import androidx.lifecycle.ViewModel

class MixViewModel : ViewModel() {

}
