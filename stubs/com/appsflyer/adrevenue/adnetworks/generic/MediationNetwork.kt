// Stand-in for the AppsFlyer Ad Revenue SDK (com.appsflyer.adrevenue) — nothing is sent anywhere.
package com.appsflyer.adrevenue.adnetworks.generic

enum class MediationNetwork {
    googleadmob
}
