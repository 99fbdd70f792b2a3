package com.ow.rt07.utils.ads.model

/**
 * The network an ad placement uses; value is what remote config writes in AdsItem.network.
 */
enum class AdsItemNetWork(val value: String) {
    FACEBOOK("facebook"),
    ADMOB("admob"),
    MEDIATION("mediation")
}
