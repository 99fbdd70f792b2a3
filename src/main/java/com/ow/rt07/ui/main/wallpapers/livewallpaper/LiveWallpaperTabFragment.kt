/*
 * Hosts the live wallpaper tab: a vertical list that LiveWallpaperViewModel feeds through
 * AdapterLiveWallpaper, with pull-to-refresh and load-more at the bottom. onCreateView sets up the
 * ViewModel and the screen ratio, setUpView builds the adapter, and bind observes the ViewModel's
 * data, so bind relies on setUpView having run first. Each emission hides all three loading
 * indicators and clears isLoading. That observer is the only place that releases the load-more
 * guard.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.MainActivity
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.WallpaperTabFragmentBinding
import com.ow.rt07.utils.LinearLayoutManagerWrapper
import com.ow.rt07.utils.base.BaseFragment

class LiveWallpaperTabFragment : BaseFragment() {
    private lateinit var binding: WallpaperTabFragmentBinding
    private lateinit var viewModel: LiveWallpaperViewModel
    private var isLoading = false
    private lateinit var adapterWallpaper: AdapterLiveWallpaper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(LiveWallpaperViewModel::class.java)
        context?.apply {
            // The ratio reaches the ViewModel only when the fragment has a context.
            viewModel.ratio = Util.getRatio(this)
        }
        binding = WallpaperTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun reloadIAP() {
        super.reloadIAP()
        // reloadIAP can arrive before onCreateView has inflated the binding, and then nothing is
        // refreshed.
        if (this::binding.isInitialized) {
            binding.loadingView.visibility = View.VISIBLE
            viewModel.refresh()
        }
    }

    override fun setUpView() {
        super.setUpView()
        (activity as MainActivity).showBottomNavigation()
        setUpRefresh()
        adapterWallpaper = AdapterLiveWallpaper()
        binding.apply {
            listWallpaper.layoutManager = LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
            listWallpaper.adapter = adapterWallpaper
        }
    }

    override fun bind() {
        super.bind()
        viewModel.getData()?.observe(viewLifecycleOwner, Observer {
            // A null emission keeps the current rows but still ends the loading state.
            it?.run {
                adapterWallpaper.setContent(this)
            }
            binding.loadingView.visibility = View.GONE
            binding.loadMoreView.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            isLoading = false
        })
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh", "refresh")
            viewModel.refresh()
        }
        binding.listWallpaper.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs only once scrolling has stopped and the list cannot move further down, so a
                // fling that reaches the end triggers once, not on every frame.
                if (!binding.listWallpaper.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("wallpaper", "load more")
                    if (viewModel.urlLoadMore != "" && !isLoading) {
                        // Set before the request so that further idle events are ignored until the
                        // observer reports the result.
                        isLoading = true
                        binding.loadMoreView.visibility = View.VISIBLE
                        viewModel.loadMoreLiveWallpaper()
                    }
                }
            }
        })
    }
}
