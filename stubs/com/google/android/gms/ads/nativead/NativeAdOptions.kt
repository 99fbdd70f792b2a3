// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor(
    val shouldRequestMultipleImages: Boolean,
    val adChoicesPlacement: Int,
    val shouldRequestCustomMuteThisAd: Boolean
) {
    class Builder {
        private var multipleImages = false
        private var adChoicesPlacement = ADCHOICES_TOP_RIGHT
        private var customMuteThisAd = false

        fun setRequestMultipleImages(requestMultipleImages: Boolean): Builder {
            multipleImages = requestMultipleImages
            return this
        }

        fun setAdChoicesPlacement(adChoicesPlacement: Int): Builder {
            this.adChoicesPlacement = adChoicesPlacement
            return this
        }

        fun setRequestCustomMuteThisAd(requestCustomMuteThisAd: Boolean): Builder {
            customMuteThisAd = requestCustomMuteThisAd
            return this
        }

        fun build(): NativeAdOptions = NativeAdOptions(multipleImages, adChoicesPlacement, customMuteThisAd)
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
