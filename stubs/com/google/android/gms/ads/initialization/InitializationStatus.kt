// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
// No mediation adapters exist here, so the status carries nothing.
package com.google.android.gms.ads.initialization

interface InitializationStatus
