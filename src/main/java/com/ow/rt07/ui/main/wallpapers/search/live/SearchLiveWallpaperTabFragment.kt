/*
 * Shows live-wallpaper search results for one search tab in a two-column grid, with
 * swipe-to-refresh, bottom-of-list paging and optional native ads. A fragment-scoped
 * SearchLiveWallpaperViewModel does the fetching: setUpView pushes keyword into it and routes
 * later queries through listenerSearch, and bind observes its result list and loading flag. The
 * adapter and view model are created in onCreate and outlive the view. The binding exists only
 * between onCreateView and onDestroyView, so setUpView and bind must run inside that window.
 */
package com.ow.rt07.ui.main.wallpapers.search.live

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.SearchWallpaperTabFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall.CategoryLiveWallpaperAdapter
import com.ow.rt07.ui.main.wallpapers.search.ActionSubmitSearchInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment

class SearchLiveWallpaperTabFragment : BaseFragment() {

    /**
     * setUpView copies this into viewModel.keyword, so it must be set before that runs; later
     * changes do not reach the view model.
     */
    var keyword: String = ""
    private var _binding: SearchWallpaperTabFragmentBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: SearchLiveWallpaperViewModel
    private lateinit var adapterSearchWallpaper: CategoryLiveWallpaperAdapter
    var listenerSearch: ActionSubmitSearchInterface? = null
    /**
     * True while a next-page request is in flight. The scroll listener sets it and the result
     * observer clears it, so only one page is requested at a time.
     */
    private var isLoadMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SearchLiveWallpaperViewModel::class.java)
        context?.let {
            viewModel.ratio = Util.getRatio(it)
        }
        adapterSearchWallpaper = CategoryLiveWallpaperAdapter(object : AdapterRecyclerViewInterface {
            override fun onItemClicked(index: Int) {
                gotoDetail(viewModel.liveWallpapers, index)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached to let the old list go.
        _binding?.listSearch?.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchWallpaperTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpView() {
        binding.viewSearchEmpty.visibility = View.GONE
        // The loading view is shown up front only while the suggestion list is empty; after that
        // the loading observer in bind controls it.
        if (viewModel.suggestion.size == 0) {
            binding.loadingView.visibility = View.VISIBLE
        }
        binding.listSearch.layoutManager = GridLayoutManager(context, 2)
        binding.listSearch.adapter = adapterSearchWallpaper
        // Pull-to-refresh starts disabled when there are no results yet; the result observer
        // enables it after the first delivery.
        binding.swipeRefresh.isEnabled = viewModel.liveWallpapers.size != 0
        setUpRefresh()
        viewModel.keyword = keyword
        listenerSearch = object : ActionSubmitSearchInterface {
            override fun search(searchText: String) {
                viewModel.search(searchText)
            }
        }
        loadNativeAds()
    }

    override fun bind() {
        // On each result list, this updates the adapter and chooses between the empty view and the
        // list. It then resets every paging and refresh indicator so the next scroll can request
        // another page.
        viewModel.getSearchLiveWallpaper().observe(viewLifecycleOwner, Observer {
            // A null value skips the adapter update but still runs the visibility logic, which
            // reads viewModel.liveWallpapers rather than the delivered list.
            it?.let {
                adapterSearchWallpaper.setContent(
                    it,
                    RTRemoteConfig.tools.nativeads_search_live_wallpaper
                )
            }
            if (viewModel.liveWallpapers.isEmpty()) {
                binding.viewSearchEmpty.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.INVISIBLE
            } else {
                binding.viewSearchEmpty.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            }
            binding.loadMoreView.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
            isLoadMore = false
        })

        viewModel.isLoading().observe(viewLifecycleOwner, Observer {
            binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
            // The list is hidden during loads only when urlLoadMore is empty. While a next-page
            // URL exists, the list stays visible and only loadingView changes.
            if (viewModel.urlLoadMore.isEmpty()) {
                binding.listSearch.visibility = if (!it) View.VISIBLE else View.GONE
            }
        })
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh", "refresh")
            // The result observer stops the refresh spinner once the new list arrives.
            viewModel.refresh()
        }
        binding.listSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reached the bottom of the list: load the next page if there is one
                if (!binding.listSearch.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("search live wallpaper", "load more")
                    // An empty urlLoadMore means there is no further page. The isLoadMore check
                    // ignores repeated idle events at the bottom until the observer clears it.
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
     * Packs the given list, the tapped index and viewModel.urlLoadMore into the intent extras,
     * then opens the detail screen with a slide-left transition.
     */
    fun gotoDetail(items: ArrayList<LiveWallpaper>, currentIndex: Int) {
        val intent = Intent(context, LiveWallpaperDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("currentIndex", currentIndex)
        bundle.putParcelableArrayList("wallpapers", items)
        bundle.putString("urlLoadMore", viewModel.urlLoadMore)
        bundle.putBoolean("isShowTagView", true)
        intent.putExtras(bundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(context)
    }

    private fun loadNativeAds() {
        // Purchased users get setAds(null, 0). Otherwise an ad is requested only when the adapter
        // holds none, and the callback hands it over with this screen's remote-config value.
        if (AppPreferences.isPurchased) {
            adapterSearchWallpaper.setAds(null, 0)
        } else {
            if (adapterSearchWallpaper.nativeAds != null)
                return
            activity?.let { act ->
                (act as BaseActivity).adsManager?.showNative(requireActivity()) {
                    adapterSearchWallpaper.setAds(
                        it,
                        RTRemoteConfig.tools.nativeads_search_live_wallpaper
                    )
                }
            }
        }
    }

}
