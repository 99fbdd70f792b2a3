// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A banner slot. loadAd fails with "no fill" on the main thread, unless a test has set
 * TestAds.nextBanner, in which case the listener hears onAdLoaded.
 */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var adUnitId: String = ""
    var adListener: AdListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var adSize: AdSize? = null
    private var paidListener: OnPaidEventListener? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    fun getAdSize(): AdSize? = adSize

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun loadAd(adRequest: AdRequest) {
        val fill = TestAds.nextBanner
        TestAds.nextBanner = false
        AdsMain.post {
            if (fill) {
                responseInfo = ResponseInfo()
                adListener?.onAdLoaded()
            } else {
                adListener?.onAdFailedToLoad(AdsMain.noFill())
            }
        }
    }
}
