/*
 * Empty ViewModel that WifiTransferFragment obtains; it holds no state.
 */
package com.ow.rt07.ui.main.maker.choosefile.wifitransfer

import androidx.lifecycle.ViewModel

public class WifiTransferViewModel : ViewModel() {
}
