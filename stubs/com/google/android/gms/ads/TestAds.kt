// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
// Test hook of the stand-in (no such class in the real SDK). Only tests set these. Each value is
// used by the next matching load and then cleared; while a value is null (false) every load fails
// with "no fill".
package com.google.android.gms.ads

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

object TestAds {
    @JvmStatic var nextInterstitial: InterstitialAd? = null
    @JvmStatic var nextRewarded: RewardedAd? = null
    @JvmStatic var nextAppOpen: AppOpenAd? = null
    @JvmStatic var nextNative: NativeAd? = null
    /** true: the next AdView.loadAd succeeds (onAdLoaded) instead of failing. */
    @JvmStatic var nextBanner: Boolean = false

    @JvmStatic
    fun reset() {
        nextInterstitial = null
        nextRewarded = null
        nextAppOpen = null
        nextNative = null
        nextBanner = false
    }
}
