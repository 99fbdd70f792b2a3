// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

class ResponseInfo @JvmOverloads constructor(
    val responseId: String? = null,
    val mediationAdapterClassName: String? = null
) {
    override fun toString(): String =
        "{ Response ID: $responseId, Mediation Adapter Class Name: $mediationAdapterClassName }"
}
