// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

class LoadAdError(
    code: Int,
    message: String,
    domain: String,
    cause: AdError?,
    val responseInfo: ResponseInfo?
) : AdError(code, message, domain, cause) {
    override fun toString(): String =
        "{ Code: $code, Message: $message, Domain: $domain, Response Info: $responseInfo }"
}
