/*
 * Holds no state or behavior; ChooseFileFragment obtains an instance through ViewModelProvider.
 */
package com.ow.rt07.ui.main.maker.choosefile

import androidx.lifecycle.ViewModel

class ChooseFileViewModel : ViewModel()
