// Stand-in for SegmentedButton (com.addisonelliott.segmentedbutton, not served here): a horizontal
// LinearLayout whose children are the segments; tapping one selects it and reports its position.
package com.addisonelliott.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    private var listener: OnPositionChangedListener? = null

    /** Index of the selected child, or -1 when none is. */
    var position: Int = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setOnPositionChangedListener(listener: OnPositionChangedListener?) {
        this.listener = listener
    }

    /** Selects the child at [position] and tells the listener if it changed. */
    @Suppress("UNUSED_PARAMETER")
    fun setPosition(position: Int, animate: Boolean) {
        if (position < 0 || position >= childCount || position == this.position) return
        this.position = position
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
        listener?.onPositionChanged(position)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.isClickable = true
        child.setOnClickListener { setPosition(indexOfChild(it), true) }
        if (position < 0) {
            position = 0
            child.isSelected = true
        } else {
            child.isSelected = indexOfChild(child) == position
        }
    }
}
