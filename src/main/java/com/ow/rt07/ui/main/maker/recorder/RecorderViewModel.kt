/*
 * Recorder screen view model adding nothing to what BaseViewModel gives.
 */
package com.ow.rt07.ui.main.maker.recorder

import com.ow.rt07.utils.base.BaseViewModel

class RecorderViewModel : BaseViewModel() {
}
