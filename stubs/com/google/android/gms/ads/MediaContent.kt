// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

/** The main image or video of a native ad; here only an image. */
interface MediaContent {
    val mainImage: Drawable?
}
