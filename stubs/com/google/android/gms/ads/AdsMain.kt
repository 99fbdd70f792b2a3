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
}
