/*
 * Callback the wallpaper adapter uses to report a tapped item's position.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper

interface AdapterRecyclerViewInterface {
    fun onItemClicked(index: Int)
}
