/*
 * Shows a full-screen, untitled dialog that asks for a record name, prefilled from the "title"
 * argument when present, and hands the typed text to DialogSaveRecordInterface. Cancel only
 * dismisses; save hides the soft keyboard, dismisses and then reports the name.
 */
package com.ow.rt07.ui.main.maker.recorder

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.DialogFragment
import com.ow.rt07.R
import com.ow.rt07.databinding.SaveRecordDialogFragmentBinding
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.toEditable

private const val LOG_TAG = "DialogSaveRecordFragment"

class DialogSaveRecordFragment(private val listener : DialogSaveRecordInterface? = null) : DialogFragment() {

    lateinit var binding: SaveRecordDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        // Rebuilt by the system (no-argument constructor), it has no listener to answer: it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SaveRecordDialogFragmentBinding.inflate(inflater, container, false)
        binding.btnCancel.singleClick {
            dismissAllowingStateLoss()
        }
        binding.btnSave.singleClick {
            // Hiding comes before dismissal so the window token is taken from the still-attached
            // view.
            hideKeyboard()
            dismissAllowingStateLoss()
            // The text goes out as typed, untrimmed and possibly empty; no check is done here.
            listener?.onSavedWithName(binding.tftName.text.toString())
        }

        if (arguments != null) {
            val title = arguments?.getString("title")
            Log.d(LOG_TAG, "Name : $title")
            title?.let { binding.tftName.text = it.toEditable() }
        }
        return binding.root
    }

    private fun hideKeyboard() {
        // Asks the input method manager to close the keyboard tied to this fragment's view window;
        // a missing service skips the call.
        requireContext().getSystemService<InputMethodManager>()
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

}
