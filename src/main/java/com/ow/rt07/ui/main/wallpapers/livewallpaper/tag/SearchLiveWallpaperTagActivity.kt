/*
 * Shows a two-column grid of live wallpapers for the tag passed in the "tag" intent extra, with
 * pull-to-refresh, next-page loading when the list is scrolled to the bottom, and a bottom banner
 * ad. onCreate creates the view model and binding before setUpView and bind, which both use them,
 * and reads tag and ratio first so the first request uses them. Every list update arrives through
 * the one LiveData observer in bind, which also hides all loading indicators and clears
 * isLoadMore. Refresh and load-more only start requests and show spinners. A "reloadIAP" broadcast
 * re-runs the banner check.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.tag

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.ActivitySearchLiveWallpaperTagBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall.CategoryLiveWallpaperAdapter
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick

class SearchLiveWallpaperTagActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchLiveWallpaperTagBinding
    private lateinit var viewModel: SearchLiveWallpaperTagViewModel
    private var adapter: CategoryLiveWallpaperAdapter? = null
    /**
     * Stays null if the extra is missing, and then bind and pull-to-refresh do nothing.
     */
    var tag: String? = ""
    /**
     * The default is replaced in onCreate by Util.getRatio before any request is sent.
     */
    var ratio = "16:9"
    /**
     * Set when a next-page request starts and cleared by the next LiveData update, so another
     * scroll to the bottom during the request starts nothing.
     */
    var isLoadMore = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SearchLiveWallpaperTagViewModel::class.java]
        binding = ActivitySearchLiveWallpaperTagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAds()
        ratio = Util.getRatio(applicationContext)
        tag = intent.getStringExtra("tag")
        val intentLoadMoreIAPFilter = IntentFilter("reloadIAP")
        // Registered here and unregistered in onDestroy, so banner rechecks only happen while this
        // screen exists.
        registerReceiver(broadCastReceiverIAP, intentLoadMoreIAPFilter)
        setUpView()
        bind()
    }

    // Re-evaluates the banner when the purchase state is reloaded.
    private val broadCastReceiverIAP = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            showBanner()
        }
    }

    fun setUpView() {
        binding.lbTitle.text = "#$tag"
        adapter = CategoryLiveWallpaperAdapter(object : AdapterRecyclerViewInterface {
            override fun onItemClicked(index: Int) {
                // Reads the view model's list at click time, so index also counts rows from
                // appended pages.
                gotoDetail(viewModel.getWallpapers(), index)
            }

        })
        binding.listView.layoutManager = GridLayoutManager(this,2)
        binding.listView.adapter = adapter
        showBanner();
        setUpRefresh();
        actionBack()
    }

    fun bind() {


        if(tag !=null){
            // The view model sends the first-page request only on its first call, so a recreated
            // activity gets the retained list again without a new fetch.
            viewModel.getLiveWallpaper(tag!!,ratio)?.observe(this, Observer { wallpapers ->
                run {
                    if (wallpapers != null) {
                        // A null list is skipped, but the spinners below are still cleared. The
                        // remote-config value is handed to the adapter with the rows.
                        adapter?.setContent(wallpapers, RTRemoteConfig.tools.nativeads_search_live_wallpaper)
                    }
                    binding.listView.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    binding.loadMoreView.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    isLoadMore = false
                }
            })
        }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh", "refresh")

            if (tag != null) {
                // Only the full loading view is shown and the list hidden, and the observer
                // reverses this. The refresh also clears the view model's next-page URL, so paging
                // waits for page 1.
                binding.loadingView.visibility = View.VISIBLE
                binding.listView.visibility = View.INVISIBLE
                viewModel.refresh(tag!!, ratio)
            }
        }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reached the bottom of the list and scrolling stopped: fetch the next page.
                if (!binding.listView.canScrollVertically(1) && newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.e("search tag wallpaper", "load more")
                    // Nothing is requested while the view model holds no next-page URL, which is
                    // the case before the first response and after a refresh, or while a page is
                    // already loading.
                    if (viewModel.urlLoadMore != "" && !isLoadMore) {
                        isLoadMore = true
                        binding.loadMoreView.visibility = View.VISIBLE
                        viewModel.loadMoreLiveWallpaper()
                    }
                }
            }

        })
    }

    /**
     * Purchased users never see the banner. Otherwise a banner is requested only when the
     * remote-config flag equals 1, and any other value hides the container.
     */
    private fun showBanner() {
        val isPurchased = AppPreferences.isPurchased()
        if (isPurchased) {
            binding.adsView.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools.banner_searchtagwallpaper_bottom == 1) {
                getAdsManager()?.showBanner(this, binding.adsView, object : AdsManagerBannerInterface {
                    override fun bannerDidLoaded(ad: Any?) {
                        if (ad != null) {
                            // The loaded ad object is added to the container as a View.
                            binding.adsView.addView(ad as View)
                            binding.adsView.visibility = View.VISIBLE
                        }
                    }

                    override fun hiddenBanner() {
                        binding.adsView.visibility = View.GONE
                    }
                })
            } else {
                binding.adsView.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadCastReceiverIAP)
    }

    /**
     * Uses the same slide-right exit as the back button in actionBack.
     */
    override fun onBackPressed() {
        finish()
        Animatoo.animateSlideRight(this)
    }

    private fun actionBack() {
        binding.btnBackSearchWallpaper.singleClick {
            finish()
            Animatoo.animateSlideRight(this)
        }
    }

    /**
     * Passes the current list, the tapped index and the next-page URL so the detail screen can
     * open at that item and keep paging. isShowTagView is false.
     */
    fun gotoDetail(items: java.util.ArrayList<LiveWallpaper>, currentIndex: Int) {
        val intent = Intent(this, LiveWallpaperDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("currentIndex", currentIndex)
        bundle.putParcelableArrayList("wallpapers", items)
        bundle.putString("urlLoadMore", viewModel.urlLoadMore)
        bundle.putBoolean("isShowTagView", false)
        intent.putExtras(bundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(this)
    }

}
