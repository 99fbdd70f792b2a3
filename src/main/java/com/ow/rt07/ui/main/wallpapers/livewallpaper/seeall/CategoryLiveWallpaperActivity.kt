/*
 * Shows a two-column grid of live wallpapers for one category, using a title and starting URL read
 * from the launching intent. The activity hands that URL to CategoryLiveWallpaperViewModel and
 * observes its list. Each emission goes to the adapter along with a remote-config native-ad
 * setting. Pull-to-refresh and reaching the bottom of the grid ask the view model to refresh or
 * load the next page, skipped while its isLoading flag is set. Tapping an item opens the detail
 * screen with the list, index and next-page URL, and leaving may show a full-screen ad first.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.databinding.FragmentCategoryLiveWallpaperBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick

class CategoryLiveWallpaperActivity : BaseActivity(){

    /**
     * The starting URL, kept for refresh; the advancing next-page URL lives in
     * viewModel.urlLoadMore.
     */
    private var urlLoadMore = ""
    private var titleCategory = ""
    private lateinit var binding: FragmentCategoryLiveWallpaperBinding
    private lateinit var viewModel : CategoryLiveWallpaperViewModel
    private lateinit var adapter: CategoryLiveWallpaperAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CategoryLiveWallpaperViewModel::class.java)
        binding = FragmentCategoryLiveWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras become empty strings.
        titleCategory = intent?.getStringExtra("titleCategory") ?: ""
        urlLoadMore = intent?.getStringExtra("urlLoadMore") ?: ""
        // setUpView must come before bind, because the observer calls methods on the lateinit
        // adapter.
        initAds()
        setUpView()
        bind()
    }

    /**
     * System back goes through actionBack so the ad rules apply there too.
     */
    override fun onBackPressed() {
        actionBack()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume so the button hides after a purchase made elsewhere.
        binding.btnIAP.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
    }

    private fun setUpView(){
        adapter = CategoryLiveWallpaperAdapter(object : AdapterRecyclerViewInterface{
            override fun onItemClicked(index: Int) {
                // Passes the view model's current list, including any pages loaded so far.
                gotoDetail(viewModel.listWallpapers(), index)
            }
        })

        binding.listView.layoutManager = GridLayoutManager(this, 2)
        binding.listView.adapter = adapter
        binding.lbTitle.text = titleCategory

        binding.btnBack.singleClick {
            actionBack()
        }

        binding.btnIAP.singleClick {
            showIap()
        }
        setUpRefresh()

        loadNativeAds()
    }

    private fun bind(){
        viewModel.setUrl(urlLoadMore)

        viewModel.getWallpaper()?.observe(this) {
            // Any emission hides all three indicators, whether it came from a refresh, a page load
            // or the first load.
            binding.swipeRefresh.isRefreshing = false
            binding.loadingView.visibility = View.GONE
            binding.loadMoreView.visibility = View.GONE

            it?.let {list->
                adapter?.let {
                    runOnUiThread {
                        adapter.setContent(list, RTRemoteConfig.tools.nativeads_all_live_wallpaper)
                    }
                }
            }

        }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {

            Log.e("on refresh", "refresh")
            // A pull during a load is ignored; the spinner stays until the next emission hides it.
            if (!viewModel.isLoading) {
                viewModel.refresh(urlLoadMore)
            }
        }

        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom edge; requiring the idle
                // state as well makes it fire once, after the scroll settles.
                if (!binding.listView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.e("wallpaper", "load more")

                        if (viewModel.urlLoadMore != "") {
                            if (!viewModel.isLoading) {
                                // Shown here and hidden again by the observer in bind.
                                binding.loadMoreView.visibility = View.VISIBLE
                                viewModel.loadMoreWallpaper()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun actionBack() {
        // Purchased users and users with no loaded ad leave at once; otherwise the ad is shown and
        // finish waits for adsClosed.
        if (AppPreferences.isPurchased())
            finish()
        else if (AdmobObject.adsFull == null)
            finish()
        else {
            getAdsManager()?.showFull(
                this,
                RTRemoteConfig.tools.full_detail_category_live_wallpaper_back_start,
                RTRemoteConfig.tools.full_detail_category_live_wallpaper_back_loop,
                "full_detail_category_live_wallpaper_back_start",
                object : AdsFullInterface {
                    override fun adsShowed() {

                    }

                    override fun adsClosed() {
                        finish()
                    }
                }
            )
        }
    }

    //////////////////GOTO DETAIL

    fun gotoDetail(items: ArrayList<LiveWallpaper>, currentIndex: Int) {
        val intent = Intent(this@CategoryLiveWallpaperActivity, LiveWallpaperDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("currentIndex", currentIndex)
        bundle.putParcelableArrayList("wallpapers", items)
        // Sends the view model's current next-page URL, not the starting one, so the next page
        // follows the items already in the grid.
        bundle.putString("urlLoadMore", viewModel.urlLoadMore)
        bundle.putBoolean("isShowTagView", true)
        intent.putExtras(bundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(this)
    }

    //////// LOAD NATIVE ADS

    private fun loadNativeAds(){
        // For purchased users the adapter gets no ad object and a count of 0.
        if (AppPreferences.isPurchased()) {
            runOnUiThread {
                adapter.setAds(null, 0)
            }
            return
        }

        if (adapter.nativeAds != null)
            //đã có native
            return

        getAdsManager()?.let {
            // The ad arrives through a callback; the adapter update is posted to the UI thread.
            it.showNative(this) { ads ->
                runOnUiThread {
                    adapter.setAds(ads, RTRemoteConfig.tools.nativeads_all_live_wallpaper)
                }
            }
        }


    }
}
