// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
// Internal helper of the stand-in: delivers results on the main thread, as the real SDK does.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

internal object AdsMain {
    const val DOMAIN = "com.google.android.gms.ads"

    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    /** The error every load gets when no test ad was supplied (code 3 is "no fill"). */
    fun noFill(): LoadAdError = LoadAdError(3, "No ad to show.", DOMAIN, null, null)

    fun alreadyShown(): AdError = AdError(1, "The ad has already been shown.", DOMAIN)

    /** Hands a test's ad to onLoaded, or reports no fill, on the main thread. */
    fun <T> deliver(ad: T?, onLoaded: (T) -> Unit, onFailed: (LoadAdError) -> Unit) {
        post { if (ad != null) onLoaded(ad) else onFailed(noFill()) }
    }

    /**
     * A full-screen ad's show, on the main thread (so a callback set right after show is still
     * heard): showed, the paid event, reward, dismissed; a show after the first fails.
     */
    fun showFullScreen(firstShow: Boolean, callback: () -> FullScreenContentCallback?, paid: () -> Unit, reward: () -> Unit = {}) {
        post {
            if (!firstShow) {
                callback()?.onAdFailedToShowFullScreenContent(alreadyShown())
                return@post
            }
            callback()?.onAdShowedFullScreenContent()
            paid()
            reward()
            callback()?.onAdDismissedFullScreenContent()
        }
    }
}
