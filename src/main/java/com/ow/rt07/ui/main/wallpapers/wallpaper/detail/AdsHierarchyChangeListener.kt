package com.ow.rt07.ui.main.wallpapers.wallpaper.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Stretches the ad image that the media view adds as a child over the whole media view.
 */
class AdsHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
