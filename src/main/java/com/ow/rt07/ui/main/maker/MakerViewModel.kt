/*
 * ViewModel for the maker screen, with no state or behaviour.
 */
package com.ow.rt07.ui.main.maker

import androidx.lifecycle.ViewModel

class MakerViewModel : ViewModel() {
}
