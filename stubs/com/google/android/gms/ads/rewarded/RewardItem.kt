// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
