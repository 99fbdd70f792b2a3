/*
 * Gives ViewPager2 one DetailWallpaperItemFragment per wallpaper and passes it the item, the
 * tag-view flag and its position. Item ids come from each wallpaper's id, so getItemId and
 * containsItem decide which saved fragments to keep when setContent swaps the list.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ow.rt07.model.wallpaper.WallpaperObject

class AdapterViewPagerDetailWallpaper constructor(
    fragment: FragmentManager,
    life: Lifecycle,
    private var items: ArrayList<WallpaperObject> = arrayListOf(),
    private val isShowTagView:Boolean
) : FragmentStateAdapter(fragment, life) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return DetailWallpaperItemFragment.newInstance(items[position], isShowTagView , position)
    }

    fun setContent(value: ArrayList<WallpaperObject>) {
        items = value
        notifyDataSetChanged()
    }

    fun updateAds() {
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.toLong() == itemId }
    }

    /**
     * Every position gets its own view type, so no two pages share one.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
