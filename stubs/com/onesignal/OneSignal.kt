// Stand-in for OneSignal push (its package needs firebase-messaging and WorkManager chains that
// this Maven build cannot take, and a push service that can't be had): it keeps the app id.
package com.onesignal

import android.content.Context

object OneSignal {
    var appId: String? = null
        private set

    @JvmStatic
    fun initWithContext(context: Context) {}

    @JvmStatic
    fun setAppId(id: String) {
        appId = id
    }
}
