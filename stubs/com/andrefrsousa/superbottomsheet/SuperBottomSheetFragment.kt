// Stand-in for SuperBottomSheet (com.andrefrsousa.superbottomsheet, not served here): a material
// BottomSheetDialogFragment whose subclasses choose, by overriding, whether the sheet always opens
// expanded, its height, peek height, top corner radius and whether touching outside cancels it.
package com.andrefrsousa.superbottomsheet

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class SuperBottomSheetFragment : BottomSheetDialogFragment() {

    /** True: opens expanded and skips the collapsed state. */
    open fun isSheetAlwaysExpanded(): Boolean = false

    /** Top corner radius in dp. */
    open fun getCornerRadius(): Float = 16f

    /** Height of the sheet: a size in px, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    open fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Collapsed height in px (used when the sheet is not always expanded). */
    open fun getPeekHeight(): Int = (resources.displayMetrics.heightPixels * 9) / 16

    open fun isSheetCancelableOnTouchOutside(): Boolean = true

    override fun onStart() {
        super.onStart()
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        sheetDialog.setCanceledOnTouchOutside(isSheetCancelableOnTouchOutside())

        // The fragment's view sits directly in the dialog's bottom sheet container.
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, getCornerRadius(), resources.displayMetrics
        )
        val sheet = view?.parent as? View
        sheet?.let {
            it.layoutParams = it.layoutParams?.apply { height = getExpandedHeight() }
            it.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
        applyCorners(radius)

        val behavior: BottomSheetBehavior<*> = sheetDialog.behavior
        if (isSheetAlwaysExpanded()) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.peekHeight = getPeekHeight()
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** Clips the content to a shape with rounded top corners. */
    private fun applyCorners(radius: Float) {
        val content = view ?: return
        if (radius <= 0f) return
        content.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Taller than the view by the radius, so only the top corners are rounded.
                outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
            }
        }
        content.clipToOutline = true
    }
}
