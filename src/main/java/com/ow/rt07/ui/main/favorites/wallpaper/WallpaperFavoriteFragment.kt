/*
 * Shows the user's favorite wallpapers in a two-column grid and swaps to an empty view when there
 * are none. The view model is created in onCreate. setUpView wires the grid adapter and the
 * find-wallpaper button. bind observes the view model's live list and pushes each non-null
 * emission into the adapter. Every onResume re-reads favorites from the database, and a tap on an
 * item opens the detail activity with the whole list and the tapped index.
 */
package com.ow.rt07.ui.main.favorites.wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.MainActivity
import com.ow.rt07.config.AppConfig
import com.ow.rt07.databinding.WallpaperFavoriteFragmentBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.seeall.AdapterCategoryWallpaper
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.base.BaseFragment

class WallpaperFavoriteFragment : BaseFragment() {

    private var _binding: WallpaperFavoriteFragmentBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: WallpaperFavoriteViewModel
    private lateinit var adapter: AdapterCategoryWallpaper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[WallpaperFavoriteViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperFavoriteFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list from the database on each resume, and the observer in bind then
        // updates the grid.
        viewModel.resume()
    }

    override fun onDestroy() {
        viewModel.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun setUpView() {
        super.setUpView()
        adapter = AdapterCategoryWallpaper(ArrayList(), object : AdapterRecyclerViewInterface {
            override fun onItemClicked(index: Int) {
                // Reads the view model's current list rather than the adapter's copy, so the index
                // assumes both hold the same items in the same order.
                gotoDetail(viewModel.listWallpapers(), index)
            }
        }, true, "favorite")

        binding.listView.layoutManager = GridLayoutManager(context, 2)
        binding.listView.adapter = adapter
        binding.btnFindWallpaper.singleClick {
            RTAlanytics.favorite_FindWallpaper_Clicked()
            // The tab switch only happens when the host activity is a MainActivity; otherwise the
            // click records analytics only.
            if (activity is MainActivity) {
                AppConfig.currentTabWallpaper = 0
                (activity as MainActivity).gotoTabWallpaper(false)
            }
        }
    }

    override fun bind() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. The
        // first call creates the live data and loads it.
        viewModel.getFavoriteWallpapers()?.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                if (items.size > 0) {
                    // The guard skips the adapter update if an emission arrives before setUpView
                    // has created the adapter.
                    if (::adapter.isInitialized) adapter.setContent(items, 0)
                    binding.viewEmpty.visibility = View.GONE
                    binding.listView.visibility = View.VISIBLE
                } else {
                    binding.viewEmpty.visibility = View.VISIBLE
                    // INVISIBLE hides the grid but keeps its layout space, unlike GONE.
                    binding.listView.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun gotoDetail(items: ArrayList<WallpaperObject>, currentIndex: Int) {
        val intent = Intent(requireContext(), DetailWallpaperActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("is_show", true)
        bundle.putInt("current_position", currentIndex)
        bundle.putParcelableArrayList("wallpapers", items)
        bundle.putString("load_more_url", "")
        intent.putExtras(bundle)

        requireContext().startActivity(intent)
        Animatoo.animateSlideLeft(requireContext())
    }
}
