package com.ow.rt07.ui.main.wallpapers.wallpaper.tag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.ActivitySearchWallpaperBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick

class SearchTagWallpaperActivity : BaseActivity() {
    lateinit var viewModel: SearchWallpaperViewModel
    lateinit var binding: ActivitySearchWallpaperBinding
    private lateinit var adapter: AdapterSearchWallpaper
    var isLoadmore = false
    private var nativeAds: NativeAd? = null
    var tag: String? = ""
    var ratio: String = "16:9"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("WALLPAPER_TAG")
        binding = ActivitySearchWallpaperBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initAds()
        ratio = Util.getRatio(applicationContext)
        viewModel = ViewModelProvider(this)[SearchWallpaperViewModel::class.java]
        // The extra may be absent. The title then reads "#null", and loading and refresh are both
        // skipped.
        tag = intent.getStringExtra("tag")
        var filter = IntentFilter("reloadIAP")
        // Rebuilds the banner when a "reloadIAP" broadcast arrives, so the ad area follows a
        // change in purchase state.
        registerReceiver(broadCastReceiverIAP, filter)
        setUpView()
        bind()
    }

    private val broadCastReceiverIAP: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            showBanner()
        }
    }

    fun setUpView() {
        binding.lbTitle.text = "#" + tag
        adapter = AdapterSearchWallpaper()
        binding.recyclerViewCategoryWallpaper.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerViewCategoryWallpaper.adapter = adapter
        adapter.setListener(object : AdapterRecyclerViewInterface {
            override fun onItemClicked(index: Int) {
                gotoDetail(index)
            }
        })
        // Swipe-to-refresh stays off while the list is empty. The observer in bind() turns it on
        // after the first result.
        binding.swipeRefresh.isEnabled = viewModel.listWallpapers().size != 0

        loadNativeAds()
        showBanner()
        setUpRefresh()
        actionBack()
    }

    fun bind() {
        tag?.let {
            // The ViewModel fetches only on its first call. A recreated activity gets the same
            // LiveData back, and it re-delivers the list it already has.
            viewModel.getWallpaper(keyword = it, ratio)?.observe(this) { it ->
                it?.let {
                    adapter.setContent(it)
                }
                // Every emission ends all loading states and clears the isLoadmore guard. This
                // includes the empty list sent on failure and the re-emit after a failed
                // load-more.
                binding.loadingView.visibility = View.GONE
                binding.loadMoreView.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = true
                isLoadmore = false
            }
        }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh", "refresh")
            if (tag != null) {
                // Reloads page 1, which replaces the list and the next-page URL. The native ad is
                // fetched again as well.
                viewModel.getSearchBySuggestKeyword(keyword = tag!!, ratio)
                loadNativeAds(isReload = true)
            }
        }

        // Request the next page once the list is scrolled to the bottom and stops
        binding.recyclerViewCategoryWallpaper.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only when the list cannot scroll further down and has come to rest, so it
                // runs once per stop at the bottom.
                if (!binding.recyclerViewCategoryWallpaper.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("search tag wallpaper", "load more")
                    // An empty URL means there is no further page. The isLoadmore flag blocks
                    // repeat requests until the observer clears it.
                    if (viewModel.urlLoadMore != "" && !isLoadmore) {
                        isLoadmore = true
                        binding.loadMoreView.visibility = View.VISIBLE
                        viewModel.loadMoreWallpaper()
                    }
                }
            }
        })
    }

    private fun showBanner() {
        if (AppPreferences.isPurchased()) {
            binding.adsView.visibility = View.GONE
        } else {
            if (RTRemoteConfig.getTools().banner_searchtagwallpaper_bottom == 1) {
                getAdsManager()?.showBanner(
                    activity = this@SearchTagWallpaperActivity,
                    adsView = binding.adsView, object : AdsManagerBannerInterface {
                        override fun bannerDidLoaded(ad: Any?) {
                            ad?.let {
                                val adsView = it as View
                                binding.adsView.addView(adsView)
                                binding.adsView.visibility = View.VISIBLE
                            }
                        }

                        override fun hiddenBanner() {
                            binding.adsView.visibility = View.GONE
                        }
                    }
                )
            } else {
                binding.adsView.visibility = View.GONE
            }

        }
    }

    private fun loadNativeAds(isReload: Boolean = false) {
        if (AppPreferences.isPurchased()) {
            binding.adsView.visibility = View.GONE
            adapter.setAds(null)
        } else {
            // The ad is requested only once unless a reload is asked for. A null result still goes
            // to the adapter but leaves the last stored ad in place.
            if (nativeAds == null || isReload) {
                getAdsManager()?.showNative(
                    activity = this@SearchTagWallpaperActivity
                ) {
                    it?.let {
                        nativeAds = it
                    }
                    adapter.setAds(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadCastReceiverIAP)
    }

    /**
     * Slides right to mirror the slide-left used when the detail screen opens.
     */
    override fun onBackPressed() {
        finish()
        Animatoo.animateSlideRight(this)
    }

    private fun actionBack() {
        binding.btnBack.singleClick {
            finish()
            Animatoo.animateSlideRight(this@SearchTagWallpaperActivity)
        }
    }


    private fun gotoDetail(index: Int) {
        // current_position indexes this ad-free list, so the index must count only non-ad items.
        val wallpapers = viewModel.listWallpapers().filter { it.isAds.not() }
        val listArg = ArrayList(wallpapers)
        val mIntent = Intent(this, DetailWallpaperActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("is_show", false)
        bundle.putInt("current_position", index)
        bundle.putParcelableArrayList("wallpapers", listArg)
        bundle.putString("load_more_url", "")
        mIntent.putExtras(bundle)
        startActivity(mIntent)
        Animatoo.animateSlideLeft(this@SearchTagWallpaperActivity)
    }

}
