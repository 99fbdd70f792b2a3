// Stand-in for the AppsFlyer SDK: the served package needs a referrer library that no registry here
// serves, and its server can't be had. Events are kept in memory; a launch report is refused.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set

    /** Every event logged in this process, oldest first, as (name, values). */
    val events = mutableListOf<Pair<String, Map<String, Any?>?>>()

    fun init(key: String, conversionListener: Any?, context: Context): AppsFlyerLib {
        devKey = key
        return this
    }

    fun start(context: Context, key: String?, listener: AppsFlyerRequestListener?) {
        listener?.onError(0, "AppsFlyer's server is not available here")
    }

    fun logEvent(context: Context?, eventName: String, eventValues: Map<String, Any?>?) {
        synchronized(events) { events.add(eventName to eventValues) }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
