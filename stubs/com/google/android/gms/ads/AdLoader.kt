// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Loads one native ad: the ad listener hears onAdFailedToLoad ("no fill") on the main thread,
 * unless a test has set TestAds.nextNative, which then goes to the forNativeAd listener.
 */
class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
    val nativeAdOptions: NativeAdOptions?
) {
    @Volatile
    var isLoading: Boolean = false
        private set

    fun loadAd(adRequest: AdRequest) {
        isLoading = true
        val ad = TestAds.nextNative
        TestAds.nextNative = null
        AdsMain.post {
            isLoading = false
            if (ad != null && nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(ad)
            } else {
                adListener?.onAdFailedToLoad(AdsMain.noFill())
            }
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var options: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            nativeAdListener = listener
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun withNativeAdOptions(options: NativeAdOptions): Builder {
            this.options = options
            return this
        }

        fun build(): AdLoader = AdLoader(adUnitId, nativeAdListener, adListener, options)
    }
}
