/*
 * Routes interstitial, app-open, rewarded, native and banner requests to the AdmobAds instance,
 * using the network that RTRemoteConfig.ads sets for each slot. Interstitial and app-open requests
 * first bump a per-name counter in AppPreferences and pass only on the counts picked by a
 * start/loop rule. When a gate or an unknown network rejects a request, the callback still fires
 * with adsClosed, false, FAILED or null, so callers can carry on.
 */
package com.ow.rt07.utils.ads

import android.app.Activity
import android.util.Log
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.model.AdsItemNetWork

class AdsManager {
    var admob: AdmobAds = AdmobAds()
    fun preload(activity: Activity){
        admob.preLoad(activity)
    }
    /**
     * The counter is bumped before the test, so every call counts, including ones that return
     * false. With start 3 and loop 2, counts 3, 5 and 7 return true. With start 0 or loop 0 the
     * modulo branch is skipped, so only a difference of 0 can return true.
     */
    private fun checkShowAdsFull(start : Int, loop: Int, name: String): Boolean {
        AppPreferences.plusAdsNumberShowed(name)
        if (start == 0 && loop == 0) return false
        val numberCurrent = AppPreferences.getAdsNumberShowed(name) - start
        return (numberCurrent >= 0 && (numberCurrent == 0 || (start != 0 && loop != 0 && numberCurrent % loop == 0)))
    }
    private var isShowOpenApp = false
    /**
     * Same start/loop rule as checkShowAdsFull, but on the separate open-app counter; with start 2
     * and loop 3, launches 2, 5 and 8 pass.
     */
    private fun checkShowAdsOpenApp(start: Int, loop: Int, name: String) : Boolean {
        AppPreferences.plusAdsNumberOpenApp(name)
        Log.e("Open APp number",""+AppPreferences.getAdsNumberOpenApp(name))
        if (start == 0 && loop == 0) return false
        val numberCurrent = AppPreferences.getAdsNumberOpenApp(name) - start
        return (numberCurrent >= 0 && (numberCurrent == 0 || (start != 0 && loop != 0 && numberCurrent % loop == 0)))
    }

    fun showFull(activity: Activity, start : Int, loop: Int, name: String, listener: AdsFullInterface){
        Log.e("Ads show full","begin ")
        // The counter check runs before the remote allow flag, so a call blocked by allowShowFull
        // still advances the count.
        if (checkShowAdsFull(start, loop, name) && RTRemoteConfig.ads.allowShowFull()) {
            Log.e("Ads show full","show ")
            when (RTRemoteConfig.ads.full.network) {
                AdsItemNetWork.FACEBOOK.value -> {

                }
                // AdMob and mediation share one path; the two lambdas forward to adsClosed and
                // adsShowed, and AdmobAds decides when each one runs.
                AdsItemNetWork.ADMOB.value, AdsItemNetWork.MEDIATION.value -> {
                    admob.showFull(activity,{
                        listener.adsClosed()
                    },{
                        listener.adsShowed()
                    })
                }
                else -> listener.adsClosed()
            }
        }
        else listener.adsClosed()
    }

    fun showOpenApp(activity: Activity, callback : (Boolean) -> Unit) {
        // Uses the tools start/loop values under a fixed counter name; as with showFull, the count
        // advances even when allowShowOpenApp is false.
        if (checkShowAdsOpenApp(RTRemoteConfig.tools.openapp_full_start,
                        RTRemoteConfig.tools.openapp_full_loop, "openapp_full_start")
                && RTRemoteConfig.ads.allowShowOpenApp()) {
            isShowOpenApp = true
            // Only ADMOB is accepted here, while the other slots also take MEDIATION; any other
            // network answers false.
            if (RTRemoteConfig.ads.open.network == AdsItemNetWork.ADMOB.value) {
                admob.loadOpenApp(activity, RTRemoteConfig.ads.open.ads_id, callback)
            }
            else callback(false)
        }
        else callback(false)
    }
    /**
     * Has no counter and no allow check: it only dispatches by network, and an unrecognised
     * network yields FAILED.
     */
    fun showReward(activity: Activity, callback : (RewardStatus) -> Unit) {
        when (RTRemoteConfig.ads.reward.network) {
            AdsItemNetWork.FACEBOOK.value -> {
            }
            AdsItemNetWork.ADMOB.value, AdsItemNetWork.MEDIATION.value -> {
                admob.showReward(activity, callback)
            }
            else -> callback(RewardStatus.FAILED)
        }

    }
    fun showNative(activity: Activity, adChoicePosition: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT, callback : (NativeAd?) -> Unit){
        // Returning callback(null) answers and exits in one step; either a remote block or a
        // purchase gives the caller null.
        if (!RTRemoteConfig.ads.native.allowShow() || AppPreferences.isPurchased()) return callback(null)
        when (RTRemoteConfig.ads.native.network) {
            AdsItemNetWork.ADMOB.value, AdsItemNetWork.MEDIATION.value -> {
                admob.loadNative(activity, adChoicePosition, RTRemoteConfig.ads.native.ads_id){nativeAd ->
                    callback(nativeAd)
                }
            }
            else -> callback(null)
        }
    }
    fun showBanner(activity: Activity, adsView: View, callback: AdsManagerBannerInterface) {
        // When banners are disallowed, the callback gets hiddenBanner and then
        // bannerDidLoaded(null), in that order.
        if (!RTRemoteConfig.ads.allowShowBanner()) {
            callback.hiddenBanner()
            callback.bannerDidLoaded(null)
            return
        }
        // An unrecognised network reports null without calling hiddenBanner.
        when (RTRemoteConfig.ads.banner.network) {
            AdsItemNetWork.FACEBOOK.value -> {

            }
            AdsItemNetWork.ADMOB.value, AdsItemNetWork.MEDIATION.value -> {
                admob.loadBanner(activity, RTRemoteConfig.ads.banner, adsView, callback)
            }
            else -> callback.bannerDidLoaded(null)
        }
    }
}
