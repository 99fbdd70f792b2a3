package com.ow.rt07.ui.main.wallpapers.wallpaper.seeall

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.databinding.CategoryWallpaperFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick

/**
 * Lists one category's wallpapers from the URL passed in the intent, in a two-column grid, with
 * pull-to-refresh, paging at the bottom and ads for non-purchased users.
 */
class CategoryWallpaperActivity : BaseActivity() {

    private lateinit var viewModel: CategoryWallpaperViewModel
    private var binding: CategoryWallpaperFragmentBinding? = null
    private lateinit var adapter: AdapterCategoryWallpaper
    private var isLoading = false
    private var categoryId = 0
    private var categoryName = ""
    private var urlSeeAll = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[CategoryWallpaperViewModel::class.java]

        binding = CategoryWallpaperFragmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initAds()

        // Missing extras fall back to 0 and empty strings, so a bare launch still builds the
        // screen.
        categoryId = intent?.getIntExtra("id", 0) ?: 0
        categoryName = intent?.getStringExtra("name") ?: ""
        urlSeeAll = intent?.getStringExtra("urlSeeAll") ?: ""

        setUpView()
        bind()
    }

    override fun onResume() {
        super.onResume()
        binding!!.btnIAP.visibility = if (AppPreferences.isPurchased) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        backAction()
    }

    private fun setUpView() {
        binding?.loadMoreView?.visibility = View.GONE
        binding?.lbTitle?.text = categoryName

        adapter = AdapterCategoryWallpaper(ArrayList(), object : AdapterRecyclerViewInterface {
            override fun onItemClicked(index: Int) {
                gotoDetail(index)
            }
        }, false, "more_wallpaper")
        binding?.recyclerViewCategoryWallpaper?.layoutManager = GridLayoutManager(this, 2)
        binding?.recyclerViewCategoryWallpaper?.adapter = adapter

        binding?.btnBack?.singleClick{
            backAction()
        }

        binding?.btnIAP?.singleClick{
            showIap()
        }
        binding?.btnIAP?.visibility =
            if (AppPreferences.isPurchased) View.GONE else View.VISIBLE

        showBanner()

        // Pull-to-refresh stays off until there is something to refresh; the observer in bind()
        // turns it on after the first result.
        binding?.swipeRefresh?.isEnabled = viewModel.listWallpapers().size != 0

        setUpRefresh()
        loadNativeAds()
    }

    private fun bind() {
        // Every emission, including load-more pages, lands here. This is the only place isLoading
        // is cleared, so both spinners are hidden and paging is re-armed here.
        viewModel.getWallpaper(urlSeeAll)?.observe(this) { t ->
            binding?.loadingView?.visibility = View.GONE
            binding?.loadMoreView?.visibility = View.GONE
            binding?.recyclerViewCategoryWallpaper?.visibility = View.VISIBLE
            // A null result still clears the spinners but leaves the adapter content as it was.
            t?.let {
                adapter.setContent(t, RTRemoteConfig.tools!!.nativeads_all_wallpaper)
            }

            binding?.swipeRefresh?.isRefreshing = false
            binding?.swipeRefresh?.isEnabled = true
            isLoading = false
        }

    }

    private fun setUpRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener {
            Log.e("on refresh", "refresh")
            // A pull is ignored while a page is loading. The refresh itself does not set
            // isLoading.
            if (!isLoading) {
                viewModel.refresh(urlSeeAll)
                loadNativeAds(true)
            }
        }

        binding?.recyclerViewCategoryWallpaper?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging fires only once the grid cannot scroll further down and scrolling has
                // stopped.
                if (!binding!!.recyclerViewCategoryWallpaper.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("more wallpaper", "load more")

                    // An empty next-page URL means there are no more pages.
                    if (viewModel.urlLoadMore != "") {
                        if (!isLoading) {
                            // This is set before the request so repeated idle events at the bottom
                            // cannot start a second page.
                            isLoading = true
                            binding?.loadMoreView?.visibility = View.VISIBLE
                            viewModel.loadMoreWallpaper()
                        }
                    }
                }
            }
        })
    }

    private fun backAction() {
        // Back exits at once when purchased or when no full-screen ad is loaded. Otherwise the
        // activity finishes as soon as the ad is shown or closed.
        if (AppPreferences.isPurchased || AdmobObject.adsFull == null) {
            finish()
        } else {
            getAdsManager()?.showFull(
                this@CategoryWallpaperActivity,
                RTRemoteConfig.tools!!.full_detailcategorywallpaper_back_start,
                RTRemoteConfig.tools!!.full_detailcategorywallpaper_back_loop,
                "full_detailcategorywallpaper_back_start",
                object : AdsFullInterface {
                    override fun adsClosed() {
                        finish()
                    }

                    override fun adsShowed() {
                        finish()
                    }
                })
        }
    }

    private fun gotoDetail(index: Int) {
        val intent = Intent(this, DetailWallpaperActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("is_show", true)
        bundle.putInt("current_position", index)
        // The detail screen receives the whole loaded list, the tapped index and the next-page
        // URL.
        bundle.putParcelableArrayList("wallpapers", viewModel.listWallpapers())
        bundle.putString("load_more_url", viewModel.urlLoadMore)
        intent.putExtras(bundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(this)
    }

    private fun showBanner() {
        if (AppPreferences.isPurchased) {
            binding?.adsView?.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools!!.banner_morecategorywallpaper_bottom == 1) {
                getAdsManager()?.showBanner(this, binding!!.adsView, object :
                    AdsManagerBannerInterface {
                    override fun bannerDidLoaded(ad: Any?) {
                        if (ad != null) {
                            binding?.adsView?.addView(ad as View)
                            binding?.adsView?.visibility = View.VISIBLE
                        }
                    }

                    override fun hiddenBanner() {
                        binding?.adsView?.visibility = View.GONE
                    }
                })
            } else {
                binding?.adsView?.visibility = View.GONE
            }
        }
    }

    private fun loadNativeAds(isReload: Boolean = false) {
        if (AppPreferences.isPurchased) {
            adapter.setAds(null, 0)
        } else {
            // A native ad is requested only when none is cached or a refresh asks for one.
            // Purchased users get no ad and a count of 0.
            if (adapter.nativeAds == null || isReload) {
                getAdsManager()?.showNative(this) { ad ->
                    adapter.setAds(ad, RTRemoteConfig.tools!!.nativeads_all_wallpaper)
                }
            }
        }
    }
}
