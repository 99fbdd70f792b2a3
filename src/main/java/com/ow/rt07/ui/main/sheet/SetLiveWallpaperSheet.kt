/*
 * A confirmation bottom sheet for setting a live wallpaper from a file passed to newInstance. Set
 * calls the listener only when that file exists, and both Set and Cancel then close the sheet. The
 * view binding lives only between onCreateView and onDestroyView, and the click handlers are
 * attached in onViewCreated after inflation.
 */
package com.ow.rt07.ui.main.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.ow.rt07.databinding.SetLiveWallpaperSheetFragmentBinding
import com.ow.rt07.utils.singleClick

import java.io.File

class SetLiveWallpaperSheet : SuperBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: SetLiveWallpaperSheetFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned only by newInstance; when it is null, Set just closes the sheet.
     */
    private var file: File? = null
    var listener: SetLiveWallpaperSheetInterface? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetLiveWallpaperSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance(file: File): SetLiveWallpaperSheet {
            val wallpaperSheet = SetLiveWallpaperSheet()
            wallpaperSheet.file = file
            return wallpaperSheet
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        binding.btnSet.singleClick {
            setLiveWallpaper()
        }
        binding.btnCancel.singleClick {
            dismissAction()
        }
    }

    private fun dismissAction() {
        // Dismissal waits until the sheet is resumed, and dismissAllowingStateLoss does not throw
        // if state was already saved.
        lifecycleScope.launchWhenResumed {
            dismissAllowingStateLoss()
        }
    }

    private fun setLiveWallpaper() {
        if (file != null && file!!.exists()) {
            if (listener != null) {
                listener!!.onClickedSetLiveWallpaper()
            }
        }
        // The sheet closes whether or not the listener was notified.
        dismissAction()
    }

    /**
     * The sheet wraps its content height and stays fully expanded.
     */
    override fun getExpandedHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getCornerRadius() = 20f
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }


}
