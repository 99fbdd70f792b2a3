/*
 * Builds the argument-free NavDirections that moves from the ringtones destination to settings.
 * The class cannot be instantiated.
 */
package com.ow.rt07.ui.main.ringtones

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ow.rt07.R

class RingtonesFragmentDirections private constructor() {
  companion object {
    public fun actionNavigationRingtonesToNavigationSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_ringtones_to_navigation_settings)
  }
}
