// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @Volatile private var configuration: RequestConfiguration = RequestConfiguration.Builder().build()

    /** Nothing to start; the listener hears, on the main thread, that initialisation is complete. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        val status = object : InitializationStatus {}
        AdsMain.post { listener.onInitializationComplete(status) }
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        configuration = requestConfiguration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = configuration
}
