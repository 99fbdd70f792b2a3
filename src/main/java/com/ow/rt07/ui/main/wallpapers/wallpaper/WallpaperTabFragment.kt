/*
 * Hosts the wallpaper tab: one WallpaperViewModel feeds its wallpaper LiveData into one
 * AdapterWallpaper. onCreate builds both once per fragment instance. BaseFragment's setUpView
 * attaches them to the view and wires pull-to-refresh and end-of-list paging. bind observes the
 * data, and each emission hides every loading indicator and clears the isLoadMore flag. That flag
 * stops a second page request from starting until the next emission.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ow.rt07.MainActivity
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.WallpaperTabFragmentBinding
import com.ow.rt07.utils.LinearLayoutManagerWrapper
import com.ow.rt07.utils.base.BaseFragment

private const val LOG_TAG = "WallpaperTabFragment"

class WallpaperTabFragment : BaseFragment() {


    private lateinit var binding: WallpaperTabFragmentBinding
    lateinit var viewModel: WallpaperViewModel
    lateinit var adapterWallpaper: AdapterWallpaper
    /**
     * True from the start of a load-more request until the next data emission clears it.
     */
    private var isLoadMore = false

    override fun onResume() {
        super.onResume()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)
        // The ratio is only set when the fragment already has a context.
        context?.let { viewModel.ratio = Util.getRatio(it) }
        // Created here rather than in onCreateView, so the same adapter and its content are
        // reattached when the view is recreated.
        adapterWallpaper = AdapterWallpaper()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpView() {
        super.setUpView()
        (activity as MainActivity).showBottomNavigation()
        binding.listWallpaper.layoutManager = LinearLayoutManagerWrapper(context,
            RecyclerView.VERTICAL, false)

        binding.listWallpaper.adapter = adapterWallpaper
        // Pull-to-refresh stays disabled while there is no data yet; the first emission enables
        // it.
        binding.swipeRefresh.isEnabled = if(viewModel.listWallpapers().size == 0) false else true
        setUpRefresh()
    }

    override fun bind() {
        // Observed with the view's lifecycle, so the observer goes away with the view; if
        // wallpaper is null nothing is observed at all.
        viewModel.wallpaper?.observe(viewLifecycleOwner, Observer {
            Log.e(LOG_TAG, "getWallpaper() : it.size = ${it.size}")
            activity?.runOnUiThread(Runnable {
                it?.let { adapterWallpaper.setContent(it) }
            })

            // Any emission ends every pending indicator, whether it came from the first load, a
            // refresh or load-more.
            binding.loadingView.visibility = View.GONE
            binding.loadMoreView.visibility = View.GONE
            isLoadMore = false
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = true
        })
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.listWallpaper.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom, and the idle check fires
                // this once when scrolling stops there.
                if (!binding.listWallpaper.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Log.e("wallpaper", "load more")
                        // Paging only starts when the view model has a load-more URL and no
                        // request is already running.
                        if(viewModel.urlLoadMore != "" && !isLoadMore) {
                            isLoadMore = true
                            binding.loadMoreView.visibility = View.VISIBLE
                            viewModel.loadMoreWallpaper()
                        }
                    }
                }
            }
        })
    }

    override fun reloadIAP() {
        super.reloadIAP()
        // This can run before onCreateView, so binding is checked before touching the views.
        if (this::binding.isInitialized) {
            Log.e(LOG_TAG, "reloadIAP")
            // The full-screen loading view shows until the refreshed data is emitted.
            binding.loadingView.visibility = View.VISIBLE
            viewModel.refresh()
        }
    }
}
