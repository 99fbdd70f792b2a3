/*
 * Shows a full-screen, untitled error dialog after a file selection and reports back when the user
 * leaves it. Both buttons first dismiss the dialog and then call the listener's onDismiss. The
 * caller learns that the dialog has closed only through that callback.
 */
package com.ow.rt07.ui.main.maker.choosefile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ow.rt07.R
import com.ow.rt07.databinding.ErrorAfterSelecteFileFragmentBinding
import com.ow.rt07.utils.singleClick

/**
 * The listener comes only through the constructor, so only the instance the caller builds can
 * report back.
 */
class DialogErrorAfterSelectFileFragment(private val listener: DialogErrorDismissInterface? = null) : DialogFragment() {
   lateinit var binding: ErrorAfterSelecteFileFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        // Rebuilt by the system (no-argument constructor), it has no listener to answer: it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorAfterSelecteFileFragmentBinding.inflate(inflater, container, false)
        binding.btnClose.singleClick {
            dismissAllowingStateLoss()
            listener?.onDismiss()
        }
        binding.btnTryAgain.singleClick {
            dismissAllowingStateLoss()
            listener?.onDismiss()

        }
        return binding.root
    }

}
