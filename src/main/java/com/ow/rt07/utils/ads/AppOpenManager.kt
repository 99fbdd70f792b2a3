/*
 * Keeps one app-open ad cached and tries to show it each time the whole process returns to the
 * foreground. The secondary constructor registers activity lifecycle callbacks to track the
 * current activity, plus a process start observer that calls showAdIfAvailable. That method either
 * shows a cached ad that is under four hours old or starts a fetch. Dismissal or a failed show
 * clears the reference and fetches again, so loading and showing alternate. myApplication is
 * lateinit and must be set before fetchAd runs.
 */
package com.ow.rt07.utils.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ow.rt07.RingtonesApplication
import java.util.Date

class AppOpenManager(): Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * This is the last started or resumed activity, which show needs; it is set to null when any
     * activity is destroyed.
     */
    private var currentActivity: Activity? = null
    lateinit var myApplication: RingtonesApplication
    /**
     * This is set only when the SDK reports the ad on screen, and cleared on dismissal or failure.
     */
    private var isShowingAd = false

    private val LOG_TAG = "AppOpenManager"
    private val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Millisecond time of the last successful load; its starting value of 0 never counts alone,
     * because isAdAvailable also needs a non-null ad.
     */
    private var loadTime: Long = 0

    constructor(ringtonesApplication: RingtonesApplication): this() {
        this.myApplication = ringtonesApplication
        myApplication.registerActivityLifecycleCallbacks(this)
        // The process-level start event fires when the app as a whole enters the foreground, not
        // on each switch between activities.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object: DefaultLifecycleObserver{
            override fun onStart(owner: LifecycleOwner) {
                showAdIfAvailable()
                Log.d(LOG_TAG, "onStart")
            }
        })
    }

    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable() {

        // While an ad is showing, the else branch calls fetchAd, which returns at once because the
        // ad is still cached and fresh.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.")

            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
            // The callback is attached before show so that dismissal and failure events are
            // caught.
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
            // With no current activity nothing is shown; the ad stays cached and isShowingAd stays
            // false.
            currentActivity?.let { appOpenAd!!.show(it) }
        } else {
            Log.d(LOG_TAG, "Can not show ad.")
            fetchAd()
        }
    }

    /** Request an ad. */
    fun fetchAd() {
        // A fresh cached ad means no new load is requested.
        if (isAdAvailable()) {
            return
        }

        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    // This timestamp starts the four-hour freshness window.
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
            }

        val adRequest: AdRequest = getAdRequest() ?: return
        AppOpenAd.load(
                myApplication,
                AD_UNIT_ID,
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback as AppOpenAd.AppOpenAdLoadCallback
        )
    }

    private fun getAdRequest(): AdRequest? {
        return AdRequest.Builder().build()
    }

    /** Returns true if ad is available. */
    fun isAdAvailable(): Boolean {
        // An ad loaded 3 h 59 min ago is available; at exactly 4 h the difference of 14,400,000 ms
        // is not below the limit, so it is not.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }
    /**
     * Both start and resume update currentActivity, so the ad is shown on whichever activity
     * reached the foreground most recently.
     */
    override fun onActivityStarted(p0: Activity) {
        currentActivity = p0
    }
    override fun onActivityResumed(p0: Activity) {
        currentActivity = p0
    }
    override fun onActivityDestroyed(p0: Activity) {
        currentActivity = null
    }
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {}
    override fun onActivityPaused(p0: Activity) {}
    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {}
    override fun onActivityStopped(p0: Activity) {}

}
