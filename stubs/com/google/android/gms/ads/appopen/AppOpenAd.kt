// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdsMain
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.TestAds

/**
 * A test builds one and sets TestAds.nextAppOpen; load hands it over. show then runs, on the main
 * thread (so a callback set right after show is still heard): onAdShowedFullScreenContent, the
 * paid event (when paidValue is given), onAdDismissedFullScreenContent. A second show fails with
 * onAdFailedToShowFullScreenContent.
 */
class AppOpenAd @JvmOverloads constructor(
    adUnitId: String = "",
    val responseInfo: ResponseInfo = ResponseInfo(),
    private val paidValue: AdValue? = null
) {
    var adUnitId: String = adUnitId
        internal set
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null
    var shown = false
        private set

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: Activity) {
        val firstShow = !shown
        shown = true
        AdsMain.showFullScreen(firstShow, { fullScreenContentCallback },
            { paidValue?.let { paidListener?.onPaidEvent(it) } })
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            orientation: Int,
            loadCallback: AppOpenAdLoadCallback
        ) {
            val ad = TestAds.nextAppOpen
            TestAds.nextAppOpen = null
            AdsMain.deliver(ad, {
                it.adUnitId = adUnitId
                loadCallback.onAdLoaded(it)
            }, loadCallback::onAdFailedToLoad)
        }
    }
}
