/*
 * Serves the three favorite pages to a ViewPager2. The count is fixed at three, and every position
 * above one maps to the third list entry.
 */
package com.ow.rt07.ui.main.favorites

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FavoriteAdapter(private val items: ArrayList<Fragment>, val parent: Fragment) :
    FragmentStateAdapter(parent) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> items[0]
            1 -> items[1]
            else -> items[2]
        }
    }
}
