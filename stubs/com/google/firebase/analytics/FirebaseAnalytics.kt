// Stand-in for Firebase Analytics: its package pulls dozens of untyped AAR dependencies and
// manifest-merged component registrars that this Maven build cannot take; events are kept in memory.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {
    /** Every event logged in this process, oldest first, as (name, parameters). */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(name to params) }
    }

    object Param {
        const val VALUE = "value"
        const val CURRENCY = "currency"
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
