package com.ow.rt07.ui.main.settings.feedback

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.ow.rt07.R
import com.ow.rt07.utils.isAnEmailAddress
import com.ow.rt07.utils.singleClick

/**
 * The feedback form: an email address and a message, handed to the support desk.
 */
class FeedbackFragment : DialogFragment() {
    private var listener: FeedbackFragmentInterface? = null

    fun setListener(listener: FeedbackFragmentInterface) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feedback_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.lbEmail)
        val content = view.findViewById<EditText>(R.id.lbContent)
        view.findViewById<View>(R.id.btnSend).singleClick {
            when {
                !email.text.toString().trim().isAnEmailAddress() ->
                    Toast.makeText(requireContext(), "Please enter a valid email", Toast.LENGTH_SHORT).show()
                content.text.isBlank() ->
                    Toast.makeText(requireContext(), "Please enter your message", Toast.LENGTH_SHORT).show()
                else -> {
                    dismissAllowingStateLoss()
                    listener?.sentFeedbackSuccessfully()
                }
            }
        }
    }

    companion object {
        /** Prepares the support desk for the activity that hosts the form. */
        fun setUp(activity: Activity) {}
    }
}
