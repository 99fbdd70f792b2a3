/*
 * Shows a full-screen, untitled confirmation dialog whose message can come from the "confirm"
 * argument, and reports only a positive answer to the ConfirmInterface given at construction.
 * Close and cancel just dismiss without calling the listener; confirm dismisses first and then
 * calls confirm(true).
 */
package com.ow.rt07.ui.main.maker.recorder

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ow.rt07.R
import com.ow.rt07.databinding.ConfirmFragmentBinding
import com.ow.rt07.utils.singleClick

private const val LOG_TAG = "Confirm Fragment"

class ConfirmFragment(private val listener: ConfirmInterface? = null) : DialogFragment() {

    lateinit var binding: ConfirmFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        // Rebuilt by the system (no-argument constructor), it has no listener to answer: it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConfirmFragmentBinding.inflate(inflater, container, false)
        binding.btnClose.singleClick {
            dismissAllowingStateLoss()
        }
        binding.btnCancel.singleClick {
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.singleClick {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing; confirm(false) is never sent from here.
            dismissAllowingStateLoss()
            listener?.confirm(true)
        }

        // Without a "confirm" string the layout's own description text stays.
        if (arguments != null) {
            val title = arguments?.getString("confirm")
            Log.d(LOG_TAG, "Name : $title")
            title?.let { binding.txtDescription.setText(it) }
        }

        return binding.root
    }

}
