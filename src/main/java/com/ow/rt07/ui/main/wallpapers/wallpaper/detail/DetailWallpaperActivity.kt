/*
 * Shows the intent's wallpapers in a ViewPager2, starting at current_position. Whenever the
 * selected page is the last one, loadMore fetches the next category page using the stored URL.
 * Each page is appended to wallpapers and handed to the adapter with setContent. isLoading keeps
 * at most one request in flight, and an empty URL ends paging. The native ad is loaded only once
 * unless the user has purchased, and the adapter is told through updateAds; reloadNativeAds forces
 * a new ad.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper.detail

import android.os.Bundle
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.databinding.ActivityDetailWallpaperBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.wallpaper.CateWallpaper
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.network.RTApi
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.transparentStatusAndNavigation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pages through the wallpapers passed in the intent; reaching the last page loads the next one
 * from load_more_url. The native ad is shared by every page.
 */
class DetailWallpaperActivity : BaseActivity() {
    private lateinit var binding: ActivityDetailWallpaperBinding
    private lateinit var adapter: AdapterViewPagerDetailWallpaper
    private var wallpapers = ArrayList<WallpaperObject>()
    /**
     * An empty string means there is no further page; it comes from the intent and then from each
     * response's load_more_item.
     */
    private var urlLoadMore = ""
    /**
     * Set before each request and cleared on every outcome, so repeated selections of the last
     * page do not start duplicate requests.
     */
    private var isLoading = false
    /**
     * Null while the user has purchased or before the first ad arrives.
     */
    var nativeAds: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAds()
        transparentStatusAndNavigation()
        // Missing extras fall back to an empty list and no load-more URL.
        wallpapers = intent.getParcelableArrayListExtra("wallpapers") ?: arrayListOf()
        urlLoadMore = intent.getStringExtra("load_more_url") ?: ""
        adapter = AdapterViewPagerDetailWallpaper(supportFragmentManager, lifecycle, wallpapers,
            intent.getBooleanExtra("is_show", true))
        binding.detailWallpaperViewpager.adapter = adapter
        // Registered first, so opening on the last page also loads the next one.
        binding.detailWallpaperViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // For example, with 20 items, selecting index 19 calls loadMore. With an empty
                // list, size - 1 is -1, so any selection calls it.
                if (position >= wallpapers.size - 1) loadMore()
            }
        })
        // false jumps to the page without a scroll animation; the callback registered above still
        // receives onPageSelected.
        binding.detailWallpaperViewpager.setCurrentItem(intent.getIntExtra("current_position", 0), false)
        binding.btnBackDetailWallpaper.setOnClickListener { onBackPressed() }
        loadNativeAds()
    }

    override fun onBackPressed() {
        finish()
        Animatoo.animateSlideRight(this)
    }

    private fun loadMore() {
        if (isLoading || urlLoadMore == "") return
        isLoading = true
        // Every caller passes a category's load_more_item, which answers with the next one.
        RTApi().loadMoreWallpaperCategory(urlLoadMore).enqueue(object : Callback<CateWallpaper> {
            override fun onResponse(call: Call<CateWallpaper>, response: Response<CateWallpaper>) {
                // A null body, such as an error response, only clears isLoading and keeps the URL,
                // so the next selection of the last page retries.
                response.body()?.let { addPage(it.data, it.load_more_item) } ?: run { isLoading = false }
            }

            override fun onFailure(call: Call<CateWallpaper>, t: Throwable) {
                // After a network failure the URL is kept, so a later selection of the last page
                // retries.
                isLoading = false
            }
        })
    }

    private fun addPage(items: List<WallpaperObject>, next: String?) {
        wallpapers.addAll(items)
        // A null next link stops paging.
        urlLoadMore = next ?: ""
        adapter.setContent(wallpapers)
        isLoading = false
    }

    fun reloadNativeAds() {
        loadNativeAds(true)
    }

    private fun loadNativeAds(isReload: Boolean = false) {
        // Purchased users drop any ad that was already loaded.
        if (AppPreferences.isPurchased()) {
            nativeAds = null
        } else if (nativeAds == null || isReload) {
            // With no ads manager nothing loads, and nativeAds keeps its value.
            getAdsManager()?.showNative(this) {
                Log.e("ADS DETAIL", "loaded ads = $it")
                nativeAds = it
                adapter.updateAds()
            }
        }
    }
}
