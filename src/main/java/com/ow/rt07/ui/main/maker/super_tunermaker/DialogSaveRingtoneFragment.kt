/*
 * Shows a full-screen untitled dialog where the user types a ringtone name, prefilled from the
 * "title" argument, and hands that name to the caller's DialogSaveRingtoneInterface on save. Both
 * buttons close the dialog once the fragment is resumed, and saving also hides the soft keyboard
 * first.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.ow.rt07.R
import com.ow.rt07.databinding.SaveRingtoneDialogFragmentBinding
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.toEditable

private const val LOG_TAG = "Dialog Save RingtoneFragment"

class DialogSaveRingtoneFragment(private val listener:DialogSaveRingtoneInterface? = null):DialogFragment() {

    lateinit var binding: SaveRingtoneDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        // Rebuilt by the system (no-argument constructor), it has no listener to answer: it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SaveRingtoneDialogFragmentBinding.inflate(inflater, container,false)

        binding.btnCancel.singleClick {
            // Dismissal waits until the fragment is resumed, so it is never attempted while the
            // fragment is paused.
            lifecycleScope.launchWhenResumed {
                this@DialogSaveRingtoneFragment.dismissAllowingStateLoss()
            }
        }

        binding.btnSave.singleClick {
            hideKeyboard()
            lifecycleScope.launchWhenResumed {
                this@DialogSaveRingtoneFragment.dismissAllowingStateLoss()
            }
            // The raw field text is passed on untrimmed, so an empty name can be sent; nothing is
            // sent when there is no listener.
            listener?.onSavedWithName(binding.tftName.text.toString())
        }

        // If there is no arguments bundle or no "title" key, the field stays empty.
        arguments?.let {
            val name = it.getString("title")
            Log.d(LOG_TAG, "Name : $name")
            name?.let {
                binding.tftName.text = it.toEditable()
            }

        }

        return binding.root
    }

    private fun hideKeyboard() {
        val imm = ContextCompat.getSystemService(requireContext(),InputMethodManager::class.java)
        // This uses the fragment's view token, which is null before the view exists.
        imm?.hideSoftInputFromWindow(view?.windowToken,0)
    }
}
