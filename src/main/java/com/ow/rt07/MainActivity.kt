/*
 * Hosts the main screen, where a navigation host's controller drives the bottom navigation bar,
 * and exposes methods that show, hide or switch its tabs. onCreate wires the bar, runs the setup
 * helpers, registers a "reloadIAP" receiver that stays registered until onDestroy, and may queue a
 * review sheet based on the stored open count.
 */
package com.ow.rt07

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.ow.rt07.config.AppConfig
import com.ow.rt07.databinding.ActivityMainBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.ui.main.settings.feedback.FeedbackFragment
import com.ow.rt07.ui.main.sheet.ReviewSheet
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment

private const val LOG_TAG = "MainActivity"

class MainActivity : BaseActivity() {

  private lateinit var binding: ActivityMainBinding
  private lateinit var fragmentHost: NavHostFragment


  override fun onPause() {
    super.onPause()
  }

  override fun onResume() {
    super.onResume()

  }

  override fun onDestroy() {
    super.onDestroy()
    // Pairs with the registration in onCreate, so the receiver gets no broadcasts once the
    // activity is destroyed.
    unregisterReceiver(broadCastReceiverIAP)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The lookup relies on the layout set just above, so it must follow setContentView.
    fragmentHost =
        supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
    val navController = fragmentHost.navController

    binding.bottomNav.setupWithNavController(navController)

    setUpZendesk()
    initAds()

    val filter = IntentFilter("reloadIAP")
    registerReceiver(broadCastReceiverIAP, filter)

    // The sheet is offered only when the open count, raised once per application start, is exactly
    // 3, 6 or 9; a count of 4 or 10 shows nothing.
    if (AppPreferences.numberOpenApp == 3 ||
        AppPreferences.numberOpenApp == 6 ||
        AppPreferences.numberOpenApp == 9
    ) {
      Log.e("NumberOpenApp", AppPreferences.numberOpenApp.toString())
      if (RTRemoteConfig.tools.enable_rating == 1) {
        // Defers showing the sheet until the lifecycle reaches the resumed state.
        lifecycleScope.launchWhenResumed {
          val reviewSheet = ReviewSheet()
          reviewSheet.show(supportFragmentManager, "")
        }
      }
    }

    addCreativeButton()
  }

  private fun addCreativeButton() {
    // The bar's first child is cast to its menu view, and the item at index 2, the third tab, gets
    // the inflated layout as an extra child; either cast throws if the view structure differs.
    val menuView = binding.bottomNav.getChildAt(0) as BottomNavigationMenuView
    val item = menuView.getChildAt(2) as BottomNavigationItemView
    item.addView(
        LayoutInflater.from(this).inflate(R.layout.custom_creative, menuView, false))
  }

  private fun setUpZendesk() {
    FeedbackFragment.setUp(this)
  }

  override fun onSupportNavigateUp(): Boolean =
      fragmentHost.navController.navigateUp() || super.onSupportNavigateUp()

  fun showBottomNavigation() {
    binding.bottomNav.isVisible = true
  }

  fun hideBottomNavigation() {
    binding.bottomNav.isGone = true
  }

  fun gotoTabWallpaper(isLive: Boolean) {
    // Stores 1 for live and 0 otherwise before selecting the tab, so the value is set when the
    // destination opens.
    val currentTab = if (isLive) 1 else 0
    AppConfig.currentTabWallpaper = currentTab
    binding.bottomNav.selectedItemId = R.id.navigation_wallpapers
  }

  fun gotoTabRingtone() {
    binding.bottomNav.selectedItemId = R.id.navigation_ringtones
  }

  /**
   * Asks every fragment in the nav host to reload its IAP state on a "reloadIAP" broadcast.
   */
  private val broadCastReceiverIAP = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // The host's child fragments are the destinations it currently holds, and only BaseFragment
      // ones reload; if the host is missing, the null-safe chain does nothing.
      val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_container)
      fragment?.childFragmentManager?.fragments?.let {
        it.forEach { fragment ->
          Log.d(LOG_TAG, "Fragment : ${fragment.javaClass.simpleName}")
          if (fragment is BaseFragment) {
            fragment.reloadIAP()
          }
        }
      }
    }
  }
}
