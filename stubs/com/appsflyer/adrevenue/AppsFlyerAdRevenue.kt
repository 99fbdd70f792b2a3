// Stand-in for the AppsFlyer Ad Revenue SDK (com.appsflyer.adrevenue) — nothing is sent anywhere;
// calls are accepted and only logged.
package com.appsflyer.adrevenue

import android.app.Application
import android.util.Log
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency

/**
 * logAdRevenue only writes a logcat line, and only after initialize has stored an instance, unlike
 * the AppsFlyer SDK, which reports the revenue to AppsFlyer.
 */
class AppsFlyerAdRevenue private constructor(val application: Application) {

    class Builder(private val application: Application) {
        fun build(): AppsFlyerAdRevenue = AppsFlyerAdRevenue(application)
    }

    companion object {
        private const val TAG = "AppsFlyerAdRevenue"

        @Volatile
        private var instance: AppsFlyerAdRevenue? = null

        @JvmStatic
        fun initialize(adRevenue: AppsFlyerAdRevenue) {
            instance = adRevenue
        }

        @JvmStatic
        fun logAdRevenue(
            monetizationNetwork: String,
            mediationNetwork: MediationNetwork,
            eventRevenueCurrency: Currency,
            eventRevenue: Double,
            nonMandatory: Map<String, String>?
        ) {
            if (instance == null) {
                Log.w(TAG, "logAdRevenue before initialize; ignored")
                return
            }
            Log.d(TAG, "ad revenue $eventRevenue ${eventRevenueCurrency.currencyCode} from " +
                "$monetizationNetwork via $mediationNetwork ${nonMandatory.orEmpty()}")
        }
    }
}
