/*
 * Hosts the wallpaper and live-wallpaper tabs in a ViewPager2 that cannot be swiped, so the two
 * tab buttons drive it. The selected tab is kept in AppConfig.currentTabWallpaper, and onResume
 * reapplies it. switchTab syncs the button states and the pager page. For users who have not
 * purchased, and only when remote config enables it, a native ad fills the banner view. reloadIAP
 * hides that banner after a purchase and forwards the reload to both tabs.
 */
package com.ow.rt07.ui.main.wallpapers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.MainActivity
import com.ow.rt07.config.AppConfig
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.WallpaperFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.wallpapers.livewallpaper.LiveWallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.search.SearchWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.WallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.wallpaper.WallpaperViewModel
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.singleClick

class WallpaperFragment : BaseFragment() {

    /**
     * Scoped to this fragment; its ratio is filled from Util.getRatio only when a context is
     * present in onCreate.
     */
    lateinit var viewModel: WallpaperViewModel


    private var _binding: WallpaperFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    private var adapter: WallpaperMainAdapter? = null

    /**
     * 0 is the wallpaper tab and 1 the live-wallpaper tab, the same as the pager positions and the
     * button selection in showTab.
     */
    private var currentTab = 0
    private var wallpaper: WallpaperTabFragment? = null
    private var lwallpaper: LiveWallpaperTabFragment? = null

    /**
     * Cached ad; while it is non-null, loadNativeAds does not request another.
     */
    private var nativeAds: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("WALLPAPERS")
        viewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)
        context?.let {
            viewModel.ratio = Util.getRatio(it)
        }

    }

    override fun onDestroyView() {
        wallpaper = null
        lwallpaper = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // AppConfig.currentTabWallpaper lives outside this fragment, so the last tab chosen by
        // button is restored here.
        switchTab(AppConfig.currentTabWallpaper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun setUpView() {
        super.setUpView()
        (activity as MainActivity).showBottomNavigation()
        binding.btnSearch.singleClick {
            RTAlanytics.wallpaper_Search_Clicked()
            gotoSearch()
        }

        // Tab fragments are created once per view and dropped in onDestroyView, so a rebuilt view
        // hands the pager fresh instances.
        if (wallpaper == null) {
            wallpaper = WallpaperTabFragment()
        }

        if (lwallpaper == null) {
            lwallpaper = LiveWallpaperTabFragment()
        }


        // List order sets the pager positions: wallpaper at 0, live wallpaper at 1.
        adapter = WallpaperMainAdapter(arrayListOf(wallpaper!!, lwallpaper!!), this)
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This keeps the buttons in step with the page but does not write
                // AppConfig.currentTabWallpaper; only the button handlers do.
                switchTab(position)
            }
        })
        // With swiping off, pages change only through the buttons or switchTab.
        binding.viewPager.isUserInputEnabled = false

        binding.btnLive.singleClick {
            AppConfig.currentTabWallpaper = 1
            switchTab(AppConfig.currentTabWallpaper)
        }
        binding.btnWallpaper.singleClick {
            AppConfig.currentTabWallpaper = 0
            switchTab(AppConfig.currentTabWallpaper)
        }
        loadNativeAds()
    }


    /**
     * Only after a purchase: the cached ad is dropped, the banner hidden, and each tab told to
     * reload.
     */
    override fun reloadIAP() {
        super.reloadIAP()
        if (AppPreferences.isPurchased) {
            nativeAds = null
            binding.bannerView.root.visibility = View.GONE
            wallpaper?.reloadIAP()
            lwallpaper?.reloadIAP()
        }
    }


    /**
     * Records the tab, then updates the button selection and scrolls the pager smoothly to it. For
     * example, switchTab(1) selects btnLive and shows the live-wallpaper page.
     */
    fun switchTab(index: Int) {
        currentTab = index
        showTab()
    }

    private fun showTab() {
        binding.btnWallpaper.isSelected = currentTab == 0
        binding.btnLive.isSelected = currentTab == 1
        binding.viewPager.setCurrentItem(currentTab, true)
    }


    private fun gotoSearch() {
        val i = Intent(context, SearchWallpaperActivity::class.java)
        startActivity(i)
        Animatoo.animateSlideLeft(context)

    }


    /**
     * Copies the ad's assets into the banner and registers each view with the NativeAdView.
     * Missing body, headline or rating is made INVISIBLE so the layout keeps its space; a missing
     * icon removes its card with GONE. setNativeAd comes last, after the asset views are set.
     * Nothing runs when the view or the ad is gone.
     */
    private fun addAds() {
        _binding?.let { binding ->
            nativeAds?.let {
                if (it.body != null) {
                    binding.bannerView.nativeView.bodyView = binding.bannerView.body
                    binding.bannerView.body.text = it.body
                } else {
                    binding.bannerView.body.visibility = View.INVISIBLE
                }

                if (it.headline != null) {
                    binding.bannerView.lbName.text = it.headline
                    binding.bannerView.nativeView.headlineView = binding.bannerView.headline
                } else {
                    binding.bannerView.lbName.visibility = View.INVISIBLE
                }

                if (it.icon != null) {
                    binding.bannerView.nativeView.iconView = binding.bannerView.icon
                    binding.bannerView.icon.setImageDrawable(it.icon!!.drawable)
                } else {
                    binding.bannerView.cardIcon.visibility = View.GONE
                }

                if (it.callToAction != null) {
                    binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
                    binding.bannerView.nativeView.callToActionView =
                        binding.bannerView.btnInstall

                    binding.bannerView.cta.text = it.callToAction
                }

                if (it.starRating != null) {
                    binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
                    binding.bannerView.ratingBar.rating = it.starRating!!.toFloat()
                } else {
                    binding.bannerView.ratingBar.visibility = View.INVISIBLE
                }

                binding.bannerView.nativeView.setNativeAd(it)
            }
        }
    }

    /**
     * A purchaser only gets the banner hidden. Otherwise an ad is requested only when none is
     * cached and nativeads_allcategorywallpaper is 1.
     */
    private fun loadNativeAds() {
        if (AppPreferences.isPurchased) {
            if (_binding == null) return
            binding.bannerView.root.visibility = View.GONE
            return
        }
        if (nativeAds == null && RTRemoteConfig.tools.nativeads_allcategorywallpaper == 1) {
            if (activity == null) return
            (activity as BaseActivity).adsManager?.showNative(requireActivity()) {
                nativeAds = it
                addAds()
                // The banner turns visible only for a real ad while the view still exists;
                // otherwise it keeps its layout visibility.
                if (it == null || _binding == null) return@showNative

                binding.bannerView.root.visibility = View.VISIBLE

            }
        }
    }
}
