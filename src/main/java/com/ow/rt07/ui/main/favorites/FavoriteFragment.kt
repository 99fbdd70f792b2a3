/*
 * Hosts the favorites screen: a three-page ViewPager2 for ringtones, wallpapers and live
 * wallpapers, tab buttons kept in step with it, a premium button and a native ad banner. setUpView
 * creates the child fragments only if they are missing, wires the pager and the buttons, selects
 * page 0 and then loads the ad. Button taps and pager swipes both end in switchTab, which stores
 * currentTab and lets showTab sync the button selection and the pager position. setAds and
 * reloadIAP read the purchase flag and remote config to decide whether the banner shows. addAds
 * copies the loaded NativeAd's fields into the banner views.
 */
package com.ow.rt07.ui.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.MainActivity
import com.ow.rt07.databinding.FavoriteFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.favorites.live.LiveWallpaperFavoriteFragment
import com.ow.rt07.ui.main.favorites.ringtone.RingtoneFavoriteFragment
import com.ow.rt07.ui.main.favorites.wallpaper.WallpaperFavoriteFragment
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.singleClick

class FavoriteFragment : BaseFragment() {
    /**
     * Index of the selected page, where 0 is ringtones, 1 is wallpapers and 2 is live wallpapers,
     * matching the adapter positions.
     */
    private var currentTab = 0
    private lateinit var viewModel: FavoriteViewModel
    private lateinit var binding: FavoriteFragmentBinding
    /**
     * The child pages are created only when null, so a later setUpView on the same fragment
     * instance reuses the existing page fragments.
     */
    private var wallpaper: WallpaperFavoriteFragment? = null
    private var ringtone: RingtoneFavoriteFragment? = null
    private var liveWallpaper: LiveWallpaperFavoriteFragment? = null
    /**
     * Last ad handed back by showNative; when it is null, addAds changes nothing.
     */
    private var nativeAds: NativeAd? = null
    lateinit var adapter: FavoriteAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavoriteFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FavoriteViewModel::class.java)
        RTAlanytics.sendEventScreenTracking("FAVORITES")

    }

    override fun setUpView() {
        super.setUpView()
        (activity as MainActivity).showBottomNavigation()
        binding.btnIAP.singleClick {
            RTAlanytics.favorite_Premium_Clicked()
            showIap()
        }
        if (AppPreferences.isPurchased()) {
            binding.btnIAP.visibility = View.GONE
        } else {
            binding.btnIAP.visibility = View.VISIBLE
        }
        if (ringtone == null) {
            ringtone = RingtoneFavoriteFragment()
        }
        if (wallpaper == null) {
            wallpaper = WallpaperFavoriteFragment()
        }
        if (liveWallpaper == null) {
            liveWallpaper = LiveWallpaperFavoriteFragment()
        }
        // The list order must match the currentTab indices and the analytics labels in
        // onPageSelected.
        adapter = FavoriteAdapter(arrayListOf(ringtone!!, wallpaper!!, liveWallpaper!!), this)
        binding.viewPager.adapter = adapter;
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> RTAlanytics.favorites_segment_clicked("ringtone")
                    1 -> RTAlanytics.favorites_segment_clicked("wallpaper")
                    else -> RTAlanytics.favorites_segment_clicked("live_wallpaper")
                }

                // Swipes also go through switchTab, so the button highlight follows the pager as
                // well as taps.
                switchTab(position)
            }
        })

        // Every setUpView starts on the ringtone page, whatever currentTab held before.
        switchTab(0)

        binding.btnRingtones.singleClick {
            switchTab(0)
        }
        binding.btnWallpaper.singleClick {
            switchTab(1)
        }
        binding.btnLive.singleClick {
            switchTab(2)
        }

        setAds()
    }

    /**
     * Re-reads the purchase flag to update the premium button, then reruns setAds so the banner
     * matches the same flag.
     */
    override fun reloadIAP() {
        super.reloadIAP()
        binding.btnIAP.visibility = if (AppPreferences.isPurchased()) View.GONE else View.VISIBLE
        setAds()
    }

    /**
     * Each ad field that is present is written into its view and registered on the NativeAdView,
     * and each missing one hides its view. setNativeAd runs last, after the asset views are
     * registered.
     */
    private fun addAds() {
        nativeAds?.let { ad ->
            ad.body?.let {
                binding.bannerView.nativeView.bodyView = binding.bannerView.body
                binding.bannerView.body.text = ad.body
            } ?: kotlin.run {
                binding.bannerView.body.visibility = View.INVISIBLE
            }

            if (ad.headline != null) {
                binding.bannerView.lbName.text = ad.headline
                binding.bannerView.nativeView.headlineView = binding.bannerView.headline
            } else {
                binding.bannerView.lbName.visibility = View.INVISIBLE
            }

            if (ad.icon != null) {
                binding.bannerView.nativeView.iconView = binding.bannerView.icon
                binding.bannerView.icon.setImageDrawable(ad.icon!!.drawable)
            } else {
                binding.bannerView.cardIcon.visibility = View.GONE
            }

            if (ad.callToAction != null) {
                binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
                binding.bannerView.nativeView.callToActionView = binding.bannerView.btnInstall
                binding.bannerView.cta.text = ad.callToAction
            }

            ad.starRating?.let {
                binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
                binding.bannerView.ratingBar.rating = it.toFloat()
            } ?: kotlin.run {
                binding.bannerView.ratingBar.visibility = View.INVISIBLE
            }

            binding.bannerView.nativeView.setNativeAd(ad)
        }
    }

    private fun setAds() {
        // if user purchased app -> hide ad banner
        if (AppPreferences.isPurchased()) {
            binding.bannerView.root.visibility = View.GONE
        } else {

            // The banner can show only for a non-purchasing user when the remote flag is exactly
            // 1; any other value hides it.
            if (RTRemoteConfig.tools.nativeads_favorite_bottom == 1) {
                if (activity is BaseActivity) {
                    (activity as BaseActivity).adsManager?.showNative(requireActivity()) {
                        nativeAds = it
                        addAds()
                        if (it != null) binding.bannerView.root.visibility =
                            View.VISIBLE else binding.bannerView.root.visibility = View.GONE
                    }
                }
            } else {
                // hide ad banner
                binding.bannerView.root.visibility = View.GONE
            }
        }
    }

    private fun switchTab(index: Int) {
        currentTab = index
        showTab()
    }

    private fun showTab() {
        // For indices 0 to 2 exactly one button is selected, and setCurrentItem animates the pager
        // to the same index.
        binding.btnWallpaper.isSelected = currentTab == 1
        binding.btnRingtones.isSelected = currentTab == 0
        binding.btnLive.isSelected = currentTab == 2
        binding.viewPager.setCurrentItem(currentTab, true)
    }

}
