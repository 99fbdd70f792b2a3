/*
 * Shows the live wallpapers passed in through the intent in a full-screen pager, and shows an
 * interstitial ad on exit to users who have not purchased. onCreate binds the view and then reads
 * the extras. That step builds the pager and its adapter before it observes the list the detail
 * view model makes from those extras, so the observer always has an adapter to use. Each page
 * selection records currentIndex and passes the position to the view model's
 * loadMoreLiveWallpaper. Back from either the button or the system goes through actionBack. One
 * native ad is loaded and kept in nativeAds.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.detail

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.databinding.ActivityLiveWallpaperDetailBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.transparentStatusAndNavigation

class LiveWallpaperDetailActivity : BaseActivity() {
    private lateinit var viewModel: LiveWallpaperDetailViewModel

    private lateinit var binding: ActivityLiveWallpaperDetailBinding

    /**
     * The page to show. It starts from the intent extra and is updated on each page selection, so
     * a new list emission returns the pager to the page the user is on.
     */
    var currentIndex = 0
    private lateinit var adapter: LiveWallpaperDetailAdapter
    private var isShowTagView = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[LiveWallpaperDetailViewModel::class.java]
        binding = ActivityLiveWallpaperDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAds()
        getExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewPager.unregisterOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getExtras() {
        val wallpapers = intent.getParcelableArrayListExtra<LiveWallpaper>("wallpapers")

        val urlLoadMore = intent.getStringExtra("urlLoadMore")
        currentIndex = intent.getIntExtra("currentIndex", 0)
        isShowTagView = intent.getBooleanExtra("isShowTagView", true)
        // Must run before the observer below is attached, because that observer uses the lateinit
        // adapter created in setUpView.
        setUpView()
        wallpapers?.let { items ->
            viewModel.getDataFromIntent(items, urlLoadMore ?: "")
                .observe(this, Observer {
                    Log.e("Bind", "it size = ${items.size}")
                    it?.let { list ->
                        adapter.setContent(list)
                        // Re-applies currentIndex without animation after every list change.
                        binding.viewPager.setCurrentItem(currentIndex, false)
                    }
                })
        }
        loadNativeAds()
    }


    private fun setUpView() {
        transparentStatusAndNavigation()
        adapter = LiveWallpaperDetailAdapter(
            supportFragmentManager, lifecycle, isShowTagView
        )
        binding.viewPager.adapter = adapter
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnBack) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // Uses the top system-gesture inset as the back button's top margin; when that inset
            // is zero, the layout's own margin is kept. Returning CONSUMED stops the insets from
            // being passed on to the button's children.
            val winInset = insets.getInsets(WindowInsetsCompat.Type.systemGestures()).top
            if (winInset > 0) {
                params.topMargin = winInset
            }
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        binding.btnBack.setOnClickListener {
            actionBack()
        }
        viewPagerOnPageChangeCallBack()
    }

    override fun onBackPressed() {
        actionBack()
    }

    private fun viewPagerOnPageChangeCallBack() {
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("TAG", "position = " + position)
                currentIndex = position
                viewModel.loadMoreLiveWallpaper(position)
            }
        })
    }

    /**
     * Purchased users, and sessions with no loaded full-screen ad, leave at once. Otherwise the
     * exit waits for the ad manager, and both adsClosed and adsShowed finish the screen. If
     * getAdsManager() returns null, nothing happens and the screen stays open.
     */
    private fun actionBack() {
        if (AppPreferences.isPurchased()) {
            dismissActivity()
        } else if (AdmobObject.adsFull == null) {
            dismissActivity()
        } else {
            getAdsManager()?.showFull(
                this,
                RTRemoteConfig.tools.full_detail_live_wallpaper_back_start,
                RTRemoteConfig.tools.full_detail_live_wallpaper_back_loop,
                "full_detail_live_wallpaper_back_start",
                object : AdsFullInterface {
                    override fun adsClosed() {
                        dismissActivity()
                    }

                    override fun adsShowed() {
                        dismissActivity()
                    }
                }
            )
        }
    }


    var nativeAds: NativeAd? = null

    private fun dismissActivity() {
        finish()
        // Animatoo applies a slide-right transition to the finish.
        Animatoo.animateSlideRight(this)
    }

    fun reloadNativeAds() {
        loadNativeAds(true)
    }

    /**
     * A purchase clears any held ad. Otherwise an ad is requested only when none is held or when
     * isReload forces it, and the loaded ad replaces nativeAds in the callback.
     */
    private fun loadNativeAds(isReload: Boolean = false) {
        if (AppPreferences.isPurchased()) {
            nativeAds = null
        } else if (nativeAds == null || isReload) {
            getAdsManager()?.showNative(
                this
            ) {
                Log.e("ADS DETAIL", "loaded ads = $it")
                nativeAds = it
            }
        } else {
            Log.e("ADS", "khong du dieu kien load")
        }
    }
}
