// Stand-in for the AppsFlyer SDK's request listener (see AppsFlyerLib.kt).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode: Int, errorDesc: String)
}
