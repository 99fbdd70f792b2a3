package com.ow.rt07.utils.ads.model

import com.ow.rt07.manager.AppPreferences

/**
 * The "ads" remote config value. Purchased users are shown no full, open-app or banner ad.
 */
data class Ads(
    val banner: AdsItem = AdsItem(),
    val full: AdsItem = AdsItem(),
    val native: AdsItem = AdsItem(),
    val open: AdsItem = AdsItem(),
    val reward: AdsItem = AdsItem()
) {
    fun allowShowFull(): Boolean = full.allowShow() && !AppPreferences.isPurchased()

    fun allowShowOpenApp(): Boolean = open.allowShow() && !AppPreferences.isPurchased()

    fun allowShowBanner(): Boolean = banner.allowShow() && !AppPreferences.isPurchased()
}
