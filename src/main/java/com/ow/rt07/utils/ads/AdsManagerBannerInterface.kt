/*
 * Banner callbacks: a request to hide, and the loaded ad or null.
 */
package com.ow.rt07.utils.ads

interface AdsManagerBannerInterface {
    fun hiddenBanner()
    fun bannerDidLoaded(ad: Any?)
}
