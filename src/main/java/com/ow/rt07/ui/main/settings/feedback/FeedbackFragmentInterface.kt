/*
 * Callback a host implements to act after feedback is sent.
 */
package com.ow.rt07.ui.main.settings.feedback

interface FeedbackFragmentInterface {
    fun sentFeedbackSuccessfully()
}
