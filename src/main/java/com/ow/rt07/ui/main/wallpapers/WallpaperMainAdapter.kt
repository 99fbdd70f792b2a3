/*
 * Supplies the two tab fragments to the pager. Position 0 returns the first list entry and any
 * other position the second; the count is fixed at two.
 */
package com.ow.rt07.ui.main.wallpapers

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WallpaperMainAdapter(
    private val items: ArrayList<Fragment>,
    val parent: Fragment
) :
    FragmentStateAdapter(parent) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        if (position == 0) {
            fragment = items[0]
        } else {
            fragment = items[1]
        }

        return fragment
    }
}
