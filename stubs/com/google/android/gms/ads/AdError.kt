// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

open class AdError @JvmOverloads constructor(
    val code: Int,
    val message: String,
    val domain: String,
    val cause: AdError? = null
) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"
}
