// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

/** Revenue of one paid impression: valueMicros are millionths of currencyCode's unit. */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
