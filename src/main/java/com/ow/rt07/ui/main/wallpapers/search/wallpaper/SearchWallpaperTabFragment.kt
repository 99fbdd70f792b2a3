/*
 * Shows wallpaper search results in a two-column grid backed by SearchWallpaperTabViewModel, and
 * loads further pages when the list is scrolled to its end. onCreate builds the view model and the
 * adapter, and the adapter holds the view model's listWallpapers, so both work on one list.
 * setUpView attaches that adapter, the refresh and scroll handlers, and listenerSearch, which
 * forwards submitted text to viewModel.search. bind observes the results and loading LiveData to
 * switch between the empty, loading, list and load-more views, and clears isLoadMore so the next
 * page can be requested.
 */
package com.ow.rt07.ui.main.wallpapers.search.wallpaper

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.SearchWallpaperTabFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.wallpapers.search.ActionSubmitSearchInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.seeall.AdapterCategoryWallpaper
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment

class SearchWallpaperTabFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Because of that, every later access uses
     * safe calls, so callbacks that arrive after the view is gone do nothing.
     */
    private var binding : SearchWallpaperTabFragmentBinding? = null

    private lateinit var adapterSearchWallpaper : AdapterCategoryWallpaper
    /**
     * True from the moment loadMoreWallpaper is started until the results observer next fires, so
     * scrolling cannot queue a second page request.
     */
    private var isLoadMore=false

    /**
     * Stays null until setUpView assigns it, so a search submitted before then has nothing to
     * call.
     */
    var listenerSearch : ActionSubmitSearchInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        RTAlanytics.sendEventScreenTracking("SEARCH_WALLPAPERS")

        viewModel = ViewModelProvider(this).get(SearchWallpaperTabViewModel::class.java)
        context?.let { viewModel.ratio = Util.getRatio(it) };

        // Built in onCreate, so the adapter and its list survive view recreation. The adapter
        // receives viewModel.listWallpapers itself rather than a copy of its items.
        adapterSearchWallpaper = AdapterCategoryWallpaper(viewModel.listWallpapers, object : AdapterRecyclerViewInterface{
            override fun onItemClicked(position: Int) {
                gotoDetail(position)
            }

        }, false, "search")

    }




    private lateinit var viewModel : SearchWallpaperTabViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to stop it holding on to the
        // destroyed RecyclerView.
        binding?.listSearch?.adapter = null
        binding = null
    }



    override fun onCreateView(
        inflater : LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       binding = SearchWallpaperTabFragmentBinding.inflate(inflater,container,false)
        return binding!!.root
    }


    override fun setUpView() {
        binding?.viewSearchEmpty?.visibility = View.GONE

        // The loading view is shown up front only while the view model has no suggestions.
        if(viewModel.suggestion.size==0){
            binding?.loadingView?.visibility = View.VISIBLE
        }



        binding?.listSearch?.layoutManager = GridLayoutManager(context,2)
        binding?.listSearch?.adapter = adapterSearchWallpaper

        // Pull-to-refresh stays off until there are results. The results observer turns it back on
        // after every emission.
        binding?.swipeRefresh?.isEnabled = viewModel.listWallpapers.size!=0

        setUpRefresh()

        listenerSearch = object  : ActionSubmitSearchInterface{
            override fun search(text: String) {
                viewModel.search(text)
            }
        }

        loadNativeAds()

    }

    override fun bind() {
        viewModel.getSearchWallpaper().observe(viewLifecycleOwner) { t ->
            t?.let {
                // A null emission skips the adapter update, but the empty and list visibility
                // below still follows listWallpapers.
                adapterSearchWallpaper.setContent(it, RTRemoteConfig.getTools().nativeads_search_wallpaper)
            }

            if(viewModel.listWallpapers.isEmpty()){
                binding?.viewSearchEmpty?.visibility = View.VISIBLE
                binding?.swipeRefresh?.visibility = View.INVISIBLE
            }else{
                binding?.viewSearchEmpty?.visibility = View.GONE
                binding?.swipeRefresh?.visibility = View.VISIBLE
            }

            binding?.loadMoreView?.visibility = View.GONE
            binding?.swipeRefresh?.isRefreshing = false
            binding?.swipeRefresh?.isEnabled = true
            isLoadMore = false
        }
        viewModel.isLoading().observe(viewLifecycleOwner){
            binding?.loadingView?.visibility = if (it) View.VISIBLE else View.GONE
            // The list is hidden during loading only when there is no next-page URL, as on a fresh
            // search. While paging, the list stays visible and loadMoreView shows the progress.
            if(viewModel.urlLoadMore.isEmpty()) {
                binding?.listSearch?.visibility = if (!it) View.VISIBLE else View.GONE

            }
        }
    }

    private fun setUpRefresh(){
        binding?.swipeRefresh?.setOnRefreshListener{
            Log.e("on refresh", "refresh")
            viewModel.refresh()
        }

        // Loads the next page once the list is scrolled to the bottom and comes to rest
        binding?.listSearch?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val currentBinding = binding ?: return
                // canScrollVertically(1) is false once the bottom is reached. Also requiring the
                // idle state means the check runs only when a scroll comes to rest.
                if(!currentBinding.listSearch.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE){
                    Log.e("search wallpaper", "load more")
                    // An empty urlLoadMore means there is no further page to request.
                    if(viewModel.urlLoadMore!="" && !isLoadMore){
                        isLoadMore = true
                        currentBinding.loadMoreView.visibility = View.VISIBLE
                        viewModel.loadMoreWallpaper()
                    }
                }
            }
        })

    }

    private fun gotoDetail(position:Int){
        val intent= Intent(context, DetailWallpaperActivity::class.java)
        val bundle= Bundle()
        bundle.putBoolean("is_show", true)
        bundle.putInt("current_position", position)
        // The detail screen gets the whole loaded list with the tapped index, and an empty
        // load_more_url instead of viewModel.urlLoadMore.
        bundle.putParcelableArrayList("wallpapers", viewModel.listWallpapers)
        bundle.putString("load_more_url", "")
        intent.putExtras(bundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(requireContext())
    }


    private fun loadNativeAds(){
        // Purchased users get setAds(null, 0). Other users trigger a native ad request only when
        // the adapter has none yet and the fragment has an activity, which is cast to
        // BaseActivity.
        if(AppPreferences.isPurchased){
            adapterSearchWallpaper.setAds(null,0)
        }else{
            if(adapterSearchWallpaper.nativeAds==null && activity!=null){
                (activity as BaseActivity).adsManager?.showNative(requireActivity()) {
                    adapterSearchWallpaper.setAds(
                        it,
                        RTRemoteConfig.getTools().nativeads_search_wallpaper
                    )
                }
            }
        }
    }
}
