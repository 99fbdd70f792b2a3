/*
 * Declares an empty ViewModel for the settings screen, with no state or methods.
 */
package com.ow.rt07.ui.main.settings

import androidx.lifecycle.ViewModel

class SettingViewModel: ViewModel(){

}
