// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {

    override fun toString(): String = "${width}x$height"

    companion object {
        /**
         * An anchored adaptive banner for the given width in dp: its height is 15% of the width,
         * kept between 50 and 90 dp.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val height = (width * 15 / 100).coerceIn(50, 90)
            return AdSize(width, height)
        }
    }
}
