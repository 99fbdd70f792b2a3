// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
