/*
 * Declares the mix maker screen's ViewModel, which holds no state.
 */
package com.ow.rt07.ui.main.maker.mix_maker.mixMaker

import androidx.lifecycle.ViewModel

class SuperMixMakerViewModel : ViewModel() {

}
