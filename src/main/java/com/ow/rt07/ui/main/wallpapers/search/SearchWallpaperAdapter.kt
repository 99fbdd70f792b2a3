/*
 * Gives ViewPager2 exactly two pages: position 0 shows items[0] and every other position shows
 * items[1]. The list must hold at least two fragments, or createFragment throws.
 */
package com.ow.rt07.ui.main.wallpapers.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchWallpaperAdapter(private val items: ArrayList<Fragment>, val manager: FragmentManager, val life: Lifecycle) : FragmentStateAdapter(manager, life) {
    override fun createFragment(position: Int): Fragment {
        return if(position == 0) items[0] else items[1]
    }

    override fun getItemCount(): Int {
        return 2
    }
}
