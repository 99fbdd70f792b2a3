package com.ow.rt07.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lists whose data is replaced while they scroll: no predictive item animations.
 */
class LinearLayoutManagerWrapper(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
