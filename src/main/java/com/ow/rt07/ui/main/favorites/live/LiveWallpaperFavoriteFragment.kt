/*
 * Shows the user's favourite live wallpapers in a two-column grid, with an empty-state view when
 * there are none. The fragment gets its data from LiveWallpaperFavoriteViewModel: bind observes
 * the view model's LiveData, onResume asks it to reload from the database, and onDestroy has it
 * clear the list. Tapping a cell opens LiveWallpaperDetailActivity with the whole current list and
 * the tapped index. The find button switches MainActivity to its wallpaper tab.
 */
package com.ow.rt07.ui.main.favorites.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.MainActivity
import com.ow.rt07.config.AppConfig
import com.ow.rt07.databinding.WallpaperFavoriteFragmentBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall.CategoryLiveWallpaperAdapter
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.singleClick

class LiveWallpaperFavoriteFragment : BaseFragment() {
    private var _binding: WallpaperFavoriteFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: LiveWallpaperFavoriteViewModel
    lateinit var adapter: CategoryLiveWallpaperAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so it and its loaded list survive a view
        // rebuild but not the fragment itself.
        viewModel = ViewModelProvider(this).get(LiveWallpaperFavoriteViewModel::class.java)
        _binding = WallpaperFavoriteFragmentBinding.inflate(layoutInflater, container, false)
        binding.txtFind.setText("find live wallpapers")
        binding.txtDes.setText("Favorites live wallpaper is empty")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the database on each resume, so favourites added or removed elsewhere
        // appear when the user returns.
        viewModel.resume()
    }

    override fun onDestroy() {
        viewModel.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setUpView() {
        adapter = CategoryLiveWallpaperAdapter(object : AdapterRecyclerViewInterface {
            override fun onItemClicked(position: Int) {
                // Reads the list from the view model at click time, so position indexes the same
                // list that was last given to the adapter.
                gotoDetail(viewModel.listWallpapers(), position)
            }
        })
        binding.listView.setLayoutManager(GridLayoutManager(context, 2))
        binding.listView.setAdapter(adapter)

        binding.btnFindWallpaper.singleClick {
            RTAlanytics.favorite_FindWallpaper_Clicked()
            // The tab switch happens only when hosted by MainActivity; anywhere else the click is
            // only logged.
            if (activity is MainActivity) {
                AppConfig.currentTabWallpaper = 1
                (activity as MainActivity).gotoTabWallpaper(true)
            }
        }
    }

    override fun bind() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null list leaves the screen unchanged.
        viewModel.getLiveWallpapers()?.observe(getViewLifecycleOwner(), Observer { wallpapers ->
            if (wallpapers != null) {
                if (wallpapers.size > 0) {
                    // Covers bind running before setUpView has created the adapter; the visibility
                    // toggles still happen in that case.
                    if (::adapter.isInitialized) {
                        adapter.setContent(wallpapers, 0)
                    }
                    binding.viewEmpty.visibility = View.GONE
                    binding.listView.setVisibility(View.VISIBLE)
                } else {
                    binding.viewEmpty.visibility = View.VISIBLE
                    binding.listView.setVisibility(View.INVISIBLE)
                }
            }
        })
    }

    /**
     * Sends the whole favourites list with the tapped index, for example index 3 of a 10-item
     * list, rather than a single wallpaper.
     */
    fun gotoDetail(items: ArrayList<LiveWallpaper>, currentIndex: Int) {
        val intent = Intent(context, LiveWallpaperDetailActivity::class.java)
        val mBundle = Bundle()
        mBundle.putInt("currentIndex", currentIndex)
        mBundle.putParcelableArrayList("wallpapers", items)
        mBundle.putString("urlLoadMore", "")
        mBundle.putBoolean("isShowTagView", true)
        intent.putExtras(mBundle)
        startActivity(intent)
        Animatoo.animateSlideLeft(context)
    }
}
