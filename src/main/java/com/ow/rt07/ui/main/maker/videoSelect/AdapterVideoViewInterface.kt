/*
 * Callbacks a video list row raises for its select and play taps, passing the row index.
 */
package com.ow.rt07.ui.main.maker.videoSelect

interface AdapterVideoViewInterface {
    fun onSelectItemClicked(index: Int)

    fun onPlayItemClicked(index: Int)
}
