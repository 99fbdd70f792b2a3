// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdsMain
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.TestAds

/**
 * A test builds one and sets TestAds.nextRewarded; load hands it over. show then runs, on the main
 * thread: onAdShowedFullScreenContent, the paid event (when paidValue is given),
 * onUserEarnedReward, onAdDismissedFullScreenContent. A second show fails with
 * onAdFailedToShowFullScreenContent.
 */
class RewardedAd @JvmOverloads constructor(
    adUnitId: String = "",
    val rewardItem: RewardItem = RewardItem(1, "reward"),
    val responseInfo: ResponseInfo = ResponseInfo(),
    private val paidValue: AdValue? = null
) {
    var adUnitId: String = adUnitId
        internal set
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null
    private var shown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        val firstShow = !shown
        shown = true
        AdsMain.showFullScreen(firstShow, { fullScreenContentCallback },
            { paidValue?.let { paidListener?.onPaidEvent(it) } }, { onUserEarnedRewardListener.onUserEarnedReward(rewardItem) })
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            val ad = TestAds.nextRewarded
            TestAds.nextRewarded = null
            AdsMain.deliver(ad, {
                it.adUnitId = adUnitId
                loadCallback.onAdLoaded(it)
            }, loadCallback::onAdFailedToLoad)
        }
    }
}
