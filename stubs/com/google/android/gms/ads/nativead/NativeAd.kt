// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/** The assets of one native ad; a test builds one and sets TestAds.nextNative. */
class NativeAd @JvmOverloads constructor(
    val headline: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val icon: Image? = null,
    val starRating: Double? = null,
    val mediaContent: MediaContent? = null,
    val responseInfo: ResponseInfo? = null,
    val adChoicesInfo: AdChoicesInfo? = null
) {
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    class Image(val drawable: Drawable?)

    /** The "AdChoices" label of the ad. */
    class AdChoicesInfo(val text: CharSequence?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
