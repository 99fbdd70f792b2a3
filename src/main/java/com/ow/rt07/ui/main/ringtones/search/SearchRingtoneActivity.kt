/*
 * Runs a ringtone search screen that shows suggested keywords and categories until a query is
 * made, then swaps to a result list fed by the view model's LiveData. Keyword taps and the
 * keyboard's search action both go through searchKeyword, which shows the loading view and passes
 * the keyword to the view model. onSearchResult then chooses between the result list and the empty
 * view. One playing row is tracked through viewModel.currentPosition, which stopMedia,
 * onClickedPlayRingtone and the audio callbacks from BaseActivity all read to redraw that row.
 */
package com.ow.rt07.ui.main.ringtones.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.databinding.FragmentSearchRingtoneBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.ringtones.ItemRingtoneInterFace
import com.ow.rt07.ui.main.ringtones.category.AdapterDetailCategoryRingtones
import com.ow.rt07.ui.main.ringtones.category.DetailCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick

class SearchRingtoneActivity : BaseActivity() {
    /**
     * Filled from the "suggestion" extra in onCreate before setUpView passes it to the suggestion
     * adapter. It stays empty when the extra is missing or blank.
     */
    private var listSuggest = ArrayList<String>()

    private lateinit var adapterSearch: AdapterDetailCategoryRingtones
    private lateinit var adapterSuggest: AdapterSuggestKeyWord

    private lateinit var viewModel: SearchRingtoneViewModel
    private lateinit var binding: FragmentSearchRingtoneBinding
    /**
     * Stops repeated scrolls to the bottom from starting more load-more requests. The scroll
     * listener sets it, and only onSearchResult clears it.
     */
    private var isLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("SEARCH_RINGTONES")
        viewModel = ViewModelProvider(this)[SearchRingtoneViewModel::class.java]

        binding = FragmentSearchRingtoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initAds()

        // Suggested keywords arrive as a single comma-separated extra
        val suggestion = intent?.getStringExtra("suggestion") ?: ""
        if (suggestion.isNotBlank()) {
            // The extra "love, rock" gives the two keywords "love" and "rock". Items separated by
            // a comma with no following space stay joined as one keyword.
            listSuggest = ArrayList(suggestion.split(", "))
        }

        // setUpView has to run before bind, because onSearchResult uses adapterSearch and the
        // views that setUpView prepares.
        setUpView()
        bind()
    }

    override fun onResume() {
        super.onResume()

        addBroadCast()
    }

    override fun onPause() {
        super.onPause()
        removeBroadcast()

        stopMedia()
        // stopMedia reads currentPosition to clear that row, so the reset has to come after it;
        // otherwise the playing row would keep its play state.
        viewModel.currentPosition = 0
    }

    private fun setUpView() {
        binding.listSuggest.visibility = View.VISIBLE
        binding.listSearch.visibility = View.INVISIBLE
        binding.viewSearchEmpty.visibility = View.GONE

        adapterSuggest = AdapterSuggestKeyWord()
        adapterSuggest.setListener(object :
            AdapterSuggestKeyWord.SuggestKeywordClickInterface {
            override fun tagClick(keyword: String) {
                onTagClicked(keyword)
            }

            override fun onCategoryClicked(category: CategoryRingtone) {
                gotoDetailCategoryRingtone(category)
            }

        })
        binding.listSuggest.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.listSuggest.adapter = adapterSuggest
        adapterSuggest.setSuggestion(listSuggest)

        adapterSearch = AdapterDetailCategoryRingtones(object :
            ItemRingtoneInterFace {
            override fun onClickPlayRingtone(realPosition: Int, position: Int) {
                onClickedPlayRingtone(position)
            }

            override fun onClickItemRingtone(realPosition: Int) {
                stopMedia()
                clickItemRingtone(realPosition)
            }
        }, "search")
        binding.listSearch.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        binding.listSearch.adapter = adapterSearch

        // Pull-to-refresh stays off while the view model holds no results. onSearchResult turns it
        // on after any response.
        binding.swipeRefresh.isEnabled = viewModel.listRingtones().size != 0

        binding.btnBack.singleClick {
            hideKeyboard()
            finish()
        }

        showBanner()
        setUpRefresh()
        searchViewClickListener()

        openSoftKeyboard(this, binding.searchBar)
    }

    private fun bind() {
        // When either getter returns null, no observer is attached, and the matching data never
        // reaches the screen.
        viewModel.getSearchRingtone()?.observe(this) { onSearchResult(it) }
        viewModel.getCategory()?.observe(this) { onCategoryResult(it) }
    }

    private fun onSearchResult(listRingtones: ArrayList<Ringtone>?) {
        // A null list leaves the adapter's content as it was, but the view state below is still
        // set from viewModel.listRingtones().
        listRingtones?.let { adapterSearch.setContent(it) }

        binding.swipeRefresh.isRefreshing = false

        // The choice between empty view and list uses the view model's list, not the list
        // delivered by the LiveData.
        if(viewModel.listRingtones().isEmpty()) {
            binding.viewSearchEmpty.visibility = View.VISIBLE
            binding.listSuggest.visibility = View.INVISIBLE
            binding.listSearch.visibility = View.INVISIBLE
        } else {
            binding.viewSearchEmpty.visibility = View.GONE
            binding.listSuggest.visibility = View.INVISIBLE
            binding.listSearch.visibility = View.VISIBLE
        }

        binding.loadingView.visibility = View.GONE
        binding.loadMoreView.visibility = View.GONE
        isLoading = false
        binding.swipeRefresh.isEnabled = true
    }

    private fun onCategoryResult(listCategory: ArrayList<CategoryRingtone>?) {
        listCategory?.let { adapterSuggest.setCategory(it) }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }

        binding.listSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false once the list cannot move further down.
                // Requiring the idle state means this check runs when scrolling stops, not on
                // every frame.
                if (!binding.listSearch.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("search ringtone", "load more")
                    // An empty urlLoadMore means there is no further page to fetch.
                    if (viewModel.urlLoadMore != "" && !isLoading) {
                        isLoading = true
                        binding.loadMoreView.visibility = View.VISIBLE
                        viewModel.loadMoreRingtone()
                    }
                }
            }
        })
    }

    private fun onRefresh() {
        Log.e("on refresh", "refresh")
        stopMedia()
        // An empty query shows the empty view at once; with text in the bar the search is reloaded.
        if (binding.searchBar.text.toString() == "") {
            // viewModel.refresh is called in both branches; only the view updates differ.
            viewModel.refresh(binding.searchBar.text.toString())
            binding.loadingView.visibility = View.GONE
            binding.viewSearchEmpty.visibility = View.VISIBLE
            binding.swipeRefresh.isRefreshing = false
        } else {
            viewModel.refresh(binding.searchBar.text.toString())
        }
    }

    private fun searchViewClickListener() {
        binding.searchBar.setOnEditorActionListener { textView, actionId, _ ->
            onEditorAction(actionId);
            // Returning false lets the editor's own handling of the action continue after the
            // search has started.
            false
        }
    }

    private fun onEditorAction(actionId: Int) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Log.e("submit", "search")
            searchKeyword(binding.searchBar.text.toString())
        }
    }

    private fun onTagClicked(keyword: String) {
        binding.searchBar.setText(keyword)
        searchKeyword(keyword)
    }

    private fun searchKeyword(keyword: String) {
        hideKeyboard()
        stopMedia()
        binding.loadingView.visibility = View.VISIBLE
        binding.listSearch.visibility = View.INVISIBLE
        binding.listSuggest.visibility = View.INVISIBLE
        binding.viewSearchEmpty.visibility = View.GONE
        viewModel.setKeywordSearch(keyword)
        // Puts the cursor at the end of the text, so a keyword set from a tag is left with the
        // cursor after it.
        binding.searchBar.setSelection(binding.searchBar.length());
    }

    private fun gotoDetailRingtone(position: Int) {
        val intent = Intent(this, DetailRingtoneActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("currentPosition", position)
        // The whole result list and the tapped index are passed together, so the detail screen can
        // open at that item within the results.
        bundle.putParcelableArrayList("ringtones", viewModel.listRingtones())
        intent.putExtras(bundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(this)
    }

    /**
     * Purchased users, and any case where no full-screen ad is loaded, go straight to the detail
     * screen. Otherwise the navigation waits for the adsClosed callback, while adsShowed only
     * logs.
     */
    fun clickItemRingtone(position: Int) {
        if (AppPreferences.isPurchased) {
            gotoDetailRingtone(position)
        } else {
            if (AdmobObject.adsFull == null) {
                gotoDetailRingtone(position)
            } else {
                getAdsManager()?.showFull(this,
                    RTRemoteConfig.tools.full_detailringtone_start,
                    RTRemoteConfig.tools.full_detailringtone_loop,
                    "full_detailringtone_start",
                    object : AdsFullInterface {
                        override fun adsClosed() {
                            gotoDetailRingtone(position)
                        }

                        override fun adsShowed() {
                            super.adsShowed()
                            Log.e("ads close", "go to detail")
                        }
                    })
            }
        }
    }

    private fun gotoDetailCategoryRingtone(category: CategoryRingtone) {
        val intent = Intent(this, DetailCategoryRingtoneActivity::class.java)
        intent.putExtra("id", category.id)
        intent.putExtra("name", category.name)
        startActivity(intent)
    }

    private fun onClickedPlayRingtone(position: Int) {
        // Tapping a different row first stops and clears the current one, then moves
        // currentPosition. Tapping the same row calls startAudio again on that row's m4r.
        if (viewModel.currentPosition != position) {
            stopMedia()
            viewModel.currentPosition = position
        }

        // getRingtone may return null for a position outside the list, and then nothing is played.
        val ringtone = viewModel.getRingtone(viewModel.currentPosition)
        ringtone?.let {
            startAudio(it.m4r)
        }
    }

    private fun showBanner() {
        if (AppPreferences.isPurchased) {
            binding.adsView.visibility = View.GONE
        } else {
            // The banner is shown only when this value is 1; any other value hides the ad
            // container.
            when (RTRemoteConfig.tools.banner_searchringtone_bottom) {
                1 -> getAdsManager()?.showBanner(
                    this,
                    binding.adsView,
                    object : AdsManagerBannerInterface {
                        override fun bannerDidLoaded(ad: Any?) {
                            ad?.apply {
                                // The loaded ad object is cast to a View and added to the
                                // container each time bannerDidLoaded fires.
                                binding.adsView.addView(this as View)
                                binding.adsView.visibility = View.VISIBLE
                            }
                        }

                        override fun hiddenBanner() {
                            binding.adsView.visibility = View.GONE
                        }
                    })
                else -> {
                    binding.adsView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The row that gets updated is the one at the view model's currentPosition, not the one named
     * by the parameter.
     */
    override fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        val ringtone = viewModel.getRingtone(viewModel.currentPosition)
        ringtone?.let {
            if (isPlaying) {
                // The adapter reads "processing" or "pause" to draw the row's playback state.
                it.statusPlay = "processing"
            } else {
                it.statusPlay = "pause"
            }
            // Stores the player's current seconds as the row's progress. The Unit payload asks the
            // adapter for a partial rebind of that one row.
            it.process = DTPlayerManager.currentSeconds()
            adapterSearch.notifyItemChanged(viewModel.currentPosition, Unit)
        }
    }

    /**
     * When a clip finishes, stopMedia resets the row, so the row returns to its idle look.
     */
    override fun completedPlayAudio() {
        Log.e(this.javaClass.simpleName, "completedPlayAudio")
        stopMedia()
    }

    override fun prepareAudioAction(isPrepared: Boolean) {
        val ringtone = viewModel.getRingtone(viewModel.currentPosition)
        ringtone?.let {
            // While audio loads, the row reads "preparing", and it switches to "prepared" once the
            // player is ready.
            it.statusPlay = if (isPrepared) "prepared" else "preparing"
            adapterSearch.notifyItemChanged(viewModel.currentPosition, Unit)
        }
    }

    private fun stopMedia() {
        stopAudio()
        val ringtone = viewModel.getRingtone(viewModel.currentPosition)
        ringtone?.let {
            // Clearing statusPlay and process returns the row to its not-playing look on the next
            // bind.
            it.statusPlay = null
            it.process = 0
        }
        // The notify call runs even when getRingtone found nothing, for example when there are no
        // results yet.
        adapterSearch.notifyItemChanged(viewModel.currentPosition, Unit)
    }
}
