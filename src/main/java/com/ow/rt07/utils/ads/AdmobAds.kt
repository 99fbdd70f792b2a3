/*
 * Loads and shows Google Mobile Ads interstitial, rewarded, app-open, adaptive banner and native
 * ads for an Activity. Interstitial and rewarded ads are cached in AdmobObject.adsFull and
 * AdmobObject.adsReward. The load methods fill those slots only when they are empty and when
 * remote config and purchase state allow it. The show methods use the cached ad, clear the slot
 * after dismissal or a show failure, then start the next load, so preLoad is what warms both
 * caches before the first show. Banner and native results go back through callbacks, and every
 * paid event is forwarded to RTAlanytics.sendOnPaidEvent with the ad unit and mediation adapter
 * name.
 */
package com.ow.rt07.utils.ads

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.ViewGroup
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.model.AdsItem

class AdmobAds {
    /**
     * Loader from the latest loadNative call; each call replaces it, and its own forNativeAd
     * handler reads isLoading from it.
     */
    var adNative: AdLoader? = null
    /**
     * View built by the latest loadBanner call; each call replaces it with a new AdView.
     */
    var adView: AdView? = null
    /**
     * Stops loadReward from starting a second request while one is in flight; it is set before
     * RewardedAd.load and cleared in both load callbacks.
     */
    var isRewardLoading = false

    companion object {
        const val TAG = "ADMOB"

        /**
         * Reads the SDK application id from the manifest meta-data Bundle, logs it, and writes
         * appId into that Bundle; a missing package or a null metaData Bundle is caught and logged
         * rather than thrown.
         */
        fun config(context: Context, appId: String) {
            try {
                val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val value = ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID")
                Log.e("AppApplication", "Name Found: $value")
                ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", appId)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppApplication", "Failed to load meta-data, NameNotFound: " + e.message)
            } catch (e: NullPointerException) {
                Log.e("AppApplication", "Failed to load meta-data, NullPointer: " + e.message)
            }
        }
    }

    fun preLoad(activity: Activity) {
        // Purchased users get no preload at all; loadFull and loadReward also repeat this check
        // along with their own remote-config gates.
        if (!AppPreferences.isPurchased) {
            loadFull(activity)
            loadReward(activity)
        }
    }

    fun loadFull(activity: Activity) {
        // Returns without a request when an interstitial is already cached, so showFull's reload
        // and preLoad do not replace a ready ad.
        if (AdmobObject.adsFull == null) {
            // All three must hold: the full slot allows showing, it is routed to AdMob, and the
            // user has not purchased.
            if (RTRemoteConfig.ads.full.allowShow() && RTRemoteConfig.ads.full.isAdmob() && !AppPreferences.isPurchased) {
                val adRequest: AdRequest = AdRequest.Builder().build()

                InterstitialAd.load(activity, RTRemoteConfig.ads.full.ads_id, adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error.
                        Log.e(TAG, "load full failed : " + loadAdError.message + " , code = " + loadAdError.code)
                        AdmobObject.adsFull = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.e(TAG, "Ad full was loaded.")
                        AdmobObject.adsFull = interstitialAd
                    }
                })
            }
        }
    }

    /**
     * callback gets true after dismissal and false on a show failure or when no ad is cached;
     * showCallback runs once the ad is on screen.
     */
    fun showFull(activity: Activity, callback: ((Boolean) -> Unit), showCallback: (() -> Unit)) {
        AdmobObject.adsFull?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.e(TAG, "Ad was dismissed.")
                    // The caller hears the result before the slot is cleared and the replacement
                    // load starts.
                    callback.invoke(true)
                    // Clearing the slot first lets loadFull pass its null check and fetch the next
                    // interstitial.
                    AdmobObject.adsFull = null
                    loadFull(activity = activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    callback.invoke(false)
                    AdmobObject.adsFull = null
                    loadFull(activity = activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.e(TAG, "Ad showed fullscreen content.")
                    showCallback.invoke()
                }
            }
            // Revenue for this impression is reported with the ad's own unit id, and an empty
            // string when no adapter name is given.
            setOnPaidEventListener { adValue ->
                RTAlanytics.sendOnPaidEvent(adValue, this.adUnitId, this.responseInfo.mediationAdapterClassName ?: "", activity)
            }
            // Callbacks and the paid listener are attached before show so that no event from this
            // showing is missed.
            show(activity)
        } ?: run {
            // With nothing cached, a load starts for a later call and the caller gets false at
            // once instead of waiting.
            loadFull(activity)
            callback.invoke(false)
        }
    }

    /**
     * Loads a portrait app-open ad and shows it as soon as it arrives, without caching it;
     * callback gets true on dismissal and false when loading or showing fails.
     */
    fun loadOpenApp(activity: Activity, id: String, callback: ((Boolean) -> Unit)) {
        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(activity, id, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.e(TAG, "loaded open app ")
                ad.setOnPaidEventListener { adValue ->
                    RTAlanytics.sendOnPaidEvent(adValue, ad.adUnitId, ad.responseInfo.mediationAdapterClassName ?: "", activity)
                }
                ad.show(activity)
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.e(TAG, "Ad was dismissed.")
                        callback.invoke(true)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.e(TAG, "Ad failed to show.")
                        callback.invoke(false)
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.e(TAG, "Ad was shown.")
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(TAG, "load open app failed = ${loadAdError.responseInfo}")
                callback.invoke(false)
            }
        })
    }

    fun loadReward(activity: Activity) {
        // Either a cached ad or a request in flight blocks a new load.
        if (AdmobObject.adsReward == null && !isRewardLoading) {
            if (RTRemoteConfig.ads.reward.allowShow() && RTRemoteConfig.ads.reward.isAdmob() && !AppPreferences.isPurchased) {
                val adRequest = AdRequest.Builder().build()
                // Set before the asynchronous call so that any call made before a load callback
                // arrives sees the request.
                isRewardLoading = true
                RewardedAd.load(activity, RTRemoteConfig.ads.reward.ads_id, adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e(TAG, loadAdError.message)
                        isRewardLoading = false
                        AdmobObject.adsReward = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        isRewardLoading = false
                        AdmobObject.adsReward = rewardedAd
                        Log.e(TAG, "reward Ad was loaded.")
                    }
                })
            }
        }
    }

    /**
     * For one showing, callback can get EARNED from the reward listener and then DISMISS from the
     * dismissal callback; FAILED covers a show failure and an empty slot.
     */
    fun showReward(activity: Activity, callback: (RewardStatus) -> Unit) {
        AdmobObject.adsReward?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.e(TAG, "Ad was dismissed.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    AdmobObject.adsReward = null
                    callback.invoke(RewardStatus.DISMISS)
                    loadReward(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e(TAG, "Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    AdmobObject.adsReward = null
                    callback.invoke(RewardStatus.FAILED)
                    loadReward(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.e(TAG, "Ad was shown.")
                }
            }
            setOnPaidEventListener { adValue ->
                RTAlanytics.sendOnPaidEvent(adValue, this.adUnitId, this.responseInfo.mediationAdapterClassName ?: "", activity)
            }
            // The lambda runs only when the SDK grants the reward, separately from dismissal.
            this.show(activity) {
                callback.invoke(RewardStatus.EARNED)
                Log.d(TAG, "User earned the reward.")
            }
        } ?: run {
            // Reaching here means no rewarded ad is cached; the flag shows whether a load is
            // already running.
            Log.e(TAG, "ads null && loading = " + isRewardLoading)
            callback.invoke(RewardStatus.FAILED)
            // loadReward skips the request if one is already in flight.
            loadReward(activity)
        }
    }

    /**
     * Builds a new anchored adaptive banner sized to the container and reports it through
     * bannerDidLoaded once it has loaded.
     */
    fun loadBanner(activity: Activity, ads: AdsItem, container: View, callback: AdsManagerBannerInterface) {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        var adWidth: Int
        val display: Display = activity.windowManager.getDefaultDisplay()
        val outMetrics = DisplayMetrics()

        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = container.width.toFloat()
        // A container not yet laid out reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // The adaptive size API takes dp; for example 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        adWidth = (adWidthPixels / density).toInt()

        // Get adaptive banner for the ad view.
        val adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

        // Set the adaptive ad size to the ad view.
        adView = AdView(activity).apply {
            adUnitId = ads.ads_id
        }
        // Size and unit id are set before loadAd, as the request needs both.
        adView?.setAdSize(adaptiveAdSize)
        adView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Request Ad
        val adRequest = AdRequest.Builder().build()
        // Unlike the full-screen ads, the unit id comes from the AdsItem, and the adapter name is
        // read through adView when the event fires.
        adView?.setOnPaidEventListener { adValue: AdValue ->
            RTAlanytics.sendOnPaidEvent(adValue, ads.ads_id, adView?.responseInfo?.mediationAdapterClassName ?: "", activity)
        }
        adView?.loadAd(adRequest)
        adView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The callback gets the loaded view on success and null on failure, so callers
                // must handle null.
                callback.bannerDidLoaded(adView)
                Log.e("BANNER ADS", "loaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)

                callback.bannerDidLoaded(null)
                Log.e("BANNER ADS", "failed = $loadAdError")
            }
        }
    }

    /**
     * Starts a native ad request with the given AdChoices corner and reports the loaded ad, or
     * null on failure, through callback.
     */
    fun loadNative(
        activity: Activity,
        adChoicePosition: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT,
        id: String,
        callback: (NativeAd?) -> Unit
    ) {
        adNative = AdLoader.Builder(activity, id)
            .forNativeAd { ad ->
                ad.setOnPaidEventListener { adValue ->
                    RTAlanytics.sendOnPaidEvent(adValue, id, ad.responseInfo?.mediationAdapterClassName ?: "", activity)
                }
                // While the loader still reports isLoading, the ad is only logged and callback is
                // not called; callback receives the ad only after the loader has finished.
                if (adNative?.isLoading == true) {
                    Log.e("ads Loaded", "Native Loaded")
                } else {
                    callback.invoke(ad)
                    Log.e("ads Loaded", "Finish Native Loaded")
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("ads Error", loadAdError.message)
                    // Load failure reaches the caller as a null ad.
                    callback.invoke(null)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setRequestMultipleImages(false)
                    .setAdChoicesPlacement(adChoicePosition)
                    .setRequestCustomMuteThisAd(true)
                    .build()
            )
            .build()
        val adRequest = AdRequest.Builder().build()
        // The request uses the loader just stored in adNative, the same one the forNativeAd
        // handler checks.
        adNative?.loadAd(adRequest)
    }
}
