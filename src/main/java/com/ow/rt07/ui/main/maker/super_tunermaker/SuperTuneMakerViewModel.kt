/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import androidx.lifecycle.ViewModel

class SuperTuneMakerViewModel : ViewModel() {
}
