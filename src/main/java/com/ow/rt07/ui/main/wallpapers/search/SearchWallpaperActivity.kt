/*
 * Runs a wallpaper search screen where a keyword typed in the search bar or tapped from a
 * suggestion tag is sent to two tab fragments (still and live wallpapers) hosted in a ViewPager2.
 * onCreate gets the view model, inflates the layout, sets up ads and views, then observes
 * suggested keywords that fill the tag view. The flag isShowSuggestion switches the screen between
 * the tag view and the tab pager, and currentTab keeps the tab buttons and pager page in step. A
 * native ad fills the banner once loaded, and back press may show a full-screen ad before
 * finishing.
 */
package com.ow.rt07.ui.main.wallpapers.search

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import co.lujun.androidtagview.TagView
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.R
import com.ow.rt07.databinding.FragmentSearchWallpaperBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.wallpapers.search.live.SearchLiveWallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.search.wallpaper.SearchWallpaperTabFragment
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick

class SearchWallpaperActivity : BaseActivity() {
    /**
     * When true, showSuggestion shows the tag view and hides the segment buttons and pager;
     * searchKeyword sets it false and each non-null suggestion list sets it true again.
     */
    private var isShowSuggestion = true
    private lateinit var binding: FragmentSearchWallpaperBinding
    private lateinit var viewModel: SearchWallpaperFragmentViewModel
    private var adapter: SearchWallpaperAdapter? = null

    private lateinit var wallpaper: SearchWallpaperTabFragment
    private lateinit var lwallpaper: SearchLiveWallpaperTabFragment
    private var nativeAds: NativeAd? = null

    /**
     * Page index shared by the buttons and the pager: 0 is the wallpaper tab, 1 the live tab.
     */
    private var currentTab = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("WALLPAPER_TAG")
        viewModel = ViewModelProvider(this).get(SearchWallpaperFragmentViewModel::class.java)
        binding = FragmentSearchWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAds()
        setUpView()
        bind()
    }

    override fun onBackPressed() {
        backAction()
    }

    private fun setUpView() {
        setUpAdapter()
        openSoftKeyboard(this, binding.searchBar)
        searchViewClickListener()

        binding.btnBack.setOnClickListener {
            hideKeyboard()
            finish()
        }

        binding.btnLive.singleClick {
            switchTab(1)
        }

        binding.btnWallpaper.singleClick {
            switchTab(0)
        }

        loadNativeAds()
    }

    private fun bind() {
        // suggestKeyword is nullable, so when it is null nothing is observed and the loading view
        // is never hidden here. A null emission hides loading but leaves the current tags and
        // visibility unchanged.
        viewModel.suggestKeyword?.observe(this) {
            binding.loadingView.visibility = View.GONE
            if (it != null) {
                isShowSuggestion = true
                setUpTags(it)
                showSuggestion()
            }
        }
    }

    private fun setUpAdapter() {
        // The fragments are created only once, so searchKeyword always reaches the same instances
        // the adapter was built with.
        if (!this::wallpaper.isInitialized) {
            wallpaper = SearchWallpaperTabFragment()
        }

        if (!this::lwallpaper.isInitialized) {
            lwallpaper = SearchLiveWallpaperTabFragment()
        }

        // The adapter null check also ensures the page-change callback is registered only once.
        if (adapter === null) {
            adapter = SearchWallpaperAdapter(
                arrayListOf(
                    wallpaper,
                    lwallpaper
                ),
                supportFragmentManager,
                lifecycle
            )

            binding.viewPager.adapter = adapter
            binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // A swipe goes through switchTab so the selected button follows the page the
                    // user moved to.
                    switchTab(position)
                }
            })
        }
    }

    private fun switchTab(index: Int) {
        currentTab = index
        showTab()
    }

    private fun showTab() {
        // An index other than 0 or 1 would leave both buttons unselected.
        binding.btnWallpaper.setSelected(currentTab == 0)
        binding.btnLive.setSelected(currentTab == 1)
        binding.viewPager.setCurrentItem(currentTab,true)
    }

    private fun searchViewClickListener() {
        binding.searchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = binding.searchBar.text.toString()
                // Only a fully empty bar is skipped; text of spaces alone, such as " ", is still
                // searched.
                if (key.isNotEmpty()) {
                    searchKeyword(key)
                }
            }

            // Returning false reports the action as not consumed, so the editor's default handling
            // still runs.
            false
        }
    }

    // Suggestion tags and search results are shown alternately
    private fun showSuggestion() {
        binding.viewSegment.visibility = if (isShowSuggestion) View.INVISIBLE else View.VISIBLE
        binding.viewPager.visibility = if (isShowSuggestion) View.INVISIBLE else View.VISIBLE
        binding.viewTags.visibility = if (isShowSuggestion) View.VISIBLE else View.INVISIBLE
    }

    private fun setUpTags(it: ArrayList<String>) {
        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.roboto_regular)
        val tagView = binding.tagView
        // Old tags are cleared first so a new suggestion list replaces the previous one instead of
        // adding to it.
        tagView.removeAllTags()
        tagView.tagTypeface = typeface
        tagView.tags = it

        tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagLongClick(position: Int, text: String?) {

            }

            override fun onSelectedTagDrag(position: Int, text: String?) {
            }

            override fun onTagCrossClick(position: Int) {
            }

            // A tag tap takes the same path as a typed search; the other tag callbacks do nothing.
            override fun onTagClick(position: Int, text: String?) {
                if (text != null) {
                    searchKeyword(text)
                }
            }
        })
    }

    private fun searchKeyword(key: String) {
        // The tag view is hidden and the pager shown before the keyword is sent, so results appear
        // in place of the suggestions.
        isShowSuggestion = false
        showSuggestion()
        hideKeyboard()
        binding.searchBar.setText(key)
        wallpaper.listenerSearch?.search(key)
        // The keyword is stored on the live fragment as well as passed through its listener, so it
        // still holds the keyword when listenerSearch is null.
        lwallpaper.keyword = key
        lwallpaper.listenerSearch?.search(key)
        // Called after setText so the cursor sits at the end of the newly set keyword.
        binding.searchBar.setSelection(binding.searchBar.length())
    }

    private fun backAction() {
        // Purchased users, and the case where AdmobObject.adsFull is null, close the screen at
        // once with no ad.
        if(AppPreferences.isPurchased()){
            finish()
        } else if (AdmobObject.adsFull == null) {
            finish()
        } else {
            adsManager?.showFull(
                this, RTRemoteConfig.tools.full_search_wallpaper_back_start,
                RTRemoteConfig.tools.full_search_wallpaper_back_loop,
                "full_search_wallpaper_back_start", object : AdsFullInterface {
                    override fun adsClosed() {
                        finish()
                    }

                    // Both callbacks finish, so the activity closes as soon as the ad shows as
                    // well as when it is closed.
                    override fun adsShowed() {
                        finish()
                    }
                })
        }
    }

    private fun addAds(){
        // Nothing is drawn until loadNativeAds has stored an ad.
        if(nativeAds == null) return
        val ads = nativeAds!!
        binding.bannerView.root.visibility = View.VISIBLE
        // Each asset view is registered only when the ad supplies that asset; a missing asset is
        // hidden instead.
        if(ads.body != null){
            binding.bannerView.nativeView.bodyView = binding.bannerView.body
            binding.bannerView.body.text = ads.body
        } else {
            binding.bannerView.body.visibility = View.INVISIBLE
        }


        if(ads.headline != null) {
            binding.bannerView.lbName.text = ads.headline
            binding.bannerView.nativeView.headlineView = binding.bannerView.headline
        } else {
            binding.bannerView.lbName.visibility = View.INVISIBLE
        }

        if(ads.icon != null) {
            binding.bannerView.nativeView.iconView = binding.bannerView.icon
            binding.bannerView.icon.setImageDrawable(ads.icon!!.drawable)
        } else {
            // A missing icon removes the whole icon card with GONE, so it takes no space.
            binding.bannerView.cardIcon.visibility = View.GONE
        }

        if(ads.callToAction != null) {
            binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
            binding.bannerView.nativeView.callToActionView = binding.bannerView.btnInstall
            binding.bannerView.cta.text = ads.callToAction
        }

        if(ads.starRating != null) {
            binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
            binding.bannerView.ratingBar.rating = ads.starRating!!.toFloat()
        } else {
            binding.bannerView.ratingBar.visibility = View.INVISIBLE
        }
        // Called after the asset views are registered, so the ad is bound with every view set
        // above.
        binding.bannerView.nativeView.setNativeAd(ads)
    }

    private fun loadNativeAds(){
        if(AppPreferences.isPurchased()){
            // Purchased users never see the banner and no ad is requested.
            binding.bannerView.root.visibility = View.GONE
            return
        }
        // An ad is requested only when none is held; a null result leaves the banner in its layout
        // state.
        if(nativeAds == null) {
            adsManager?.showNative(
                this
            ) { ad ->
                if (ad != null) {
                    nativeAds = ad
                    addAds()
                }
            }
        }
    }
}
