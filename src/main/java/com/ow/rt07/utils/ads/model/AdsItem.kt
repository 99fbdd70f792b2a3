package com.ow.rt07.utils.ads.model

/**
 * One ad placement from remote config. A placement without a unit id shows nothing.
 */
data class AdsItem(
    val network: String = "",
    val ads_id: String = "",
    val app_id: String = ""
) {
    fun allowShow(): Boolean = ads_id.isNotEmpty()

    fun isAdmob(): Boolean = network == AdsItemNetWork.ADMOB.value || network == AdsItemNetWork.MEDIATION.value
}
