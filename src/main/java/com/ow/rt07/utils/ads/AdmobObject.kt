/*
 * Process-wide holder for one rewarded ad and one interstitial ad reference, both null until
 * something assigns them.
 */
package com.ow.rt07.utils.ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

object AdmobObject {
    var adsReward: RewardedAd? = null
    var adsFull : InterstitialAd? = null
}
