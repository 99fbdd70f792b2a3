/*
 * Supplies one LiveWallpaperItemFragment per wallpaper to a ViewPager2, and setContent replaces
 * the whole list. Item ids come from wallpaper ids, and containsItem checks against the same ids,
 * so FragmentStateAdapter can tell which existing fragments to keep after a change.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ow.rt07.model.livewallpaper.LiveWallpaper

class LiveWallpaperDetailAdapter(
    fragment: FragmentManager,
    life: Lifecycle,
    private val isShowTagView: Boolean,
    private var wallpapers: ArrayList<LiveWallpaper> = ArrayList()
) :
    FragmentStateAdapter(fragment, life) {


    override fun getItemCount(): Int = wallpapers.size


    override fun createFragment(position: Int): Fragment {
        return LiveWallpaperItemFragment.newInstance(
            wallpapers[position],
            isShowTagView,
            position
        )
    }

    fun setContent(value: ArrayList<LiveWallpaper>) {
        wallpapers = value
        notifyDataSetChanged()

    }

    /**
     * Ids must be unique within the list; two wallpapers with the same id would share one fragment
     * key.
     */
    override fun getItemId(position: Int): Long {
        return wallpapers[position].id.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return wallpapers.any { it.id.toLong() == itemId }
    }
}
