/*
 * Holds no state or behavior; the favorites screen gets an instance through ViewModelProvider.
 */
package com.ow.rt07.ui.main.favorites

import androidx.lifecycle.ViewModel

class FavoriteViewModel : ViewModel() {
}
