/*
 * Asks the user for a store review: the in-app review flow is used until one completes, and after
 * that, or when the flow cannot be requested, the store listing opens instead. Whether an in-app
 * flow has finished is kept in AppPreferences.isShowedRating, while isShowRate records in memory
 * that a prompt was attempted.
 */
package com.ow.rt07.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.google.android.play.core.review.ReviewManagerFactory

object RTRating{
    var isShowRate = false

    fun reviewApp(context: Context, showAlertQuota : Boolean = true){
        if (AppPreferences.isShowedRating) {
            goToMarket(context)
        } else {

            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = request.result
                    // The cast requires context to be an Activity and throws ClassCastException
                    // otherwise.
                    val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
                    // The completion listener runs whether or not the user actually left a review,
                    // so the flags are set after any finished flow.
                    flow.addOnCompleteListener { _ ->
                        // The flow has finished.
                        Log.e("Profile", "review completed")
                        isShowRate = true
                        AppPreferences.isShowedRating = true
                    }
                } else {
                    // A failed request falls back to the store listing and leaves isShowedRating
                    // unset, so the in-app flow is tried again on the next call.
                    Log.e("Profile", "request.isSuccessful == false")
                    // There was some problem, continue regardless of the result.
                    isShowRate = true
                    if (showAlertQuota
                    ) {
                        goToMarket(context)
                    } else
                        goToMarket(context)

                }
            }
        }
    }

    /**
     * Opens the store listing through a market URI; when no app can handle it, a toast is shown
     * instead.
     */
    private fun goToMarket(context: Context) {
        val uri = Uri.parse("market://details?id=ow.ringtones.wallpaper.themes")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Impossible to find an application for the market", Toast.LENGTH_LONG).show()
        }
    }
}
