/*
 * A bottom sheet that asks the user to rate the app. The rating button hands off to
 * RTRating.reviewApp and then closes the sheet, the cancel button only closes it, and creating the
 * fragment logs a screen-tracking event.
 */
package com.ow.rt07.ui.main.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.ow.rt07.databinding.ReviewSheetBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.manager.RTRating
import com.ow.rt07.utils.singleClick

class ReviewSheet : SuperBottomSheetFragment() {
    private lateinit var binding: ReviewSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is not attached to the container because onCreateView returns its root for
        // the fragment to attach.
        binding = ReviewSheetBinding.inflate(inflater, container, false)

        binding.btnRating.singleClick {
            RTRating.reviewApp(requireContext())
            // Runs after reviewApp has been handed the context, so the sheet closes whether or not
            // a review screen opens.
            dismissAllowingStateLoss()
        }

        binding.btnCancel.singleClick {
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("REVIEW_SHEET")
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getCornerRadius(): Float {
        return 20f
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
