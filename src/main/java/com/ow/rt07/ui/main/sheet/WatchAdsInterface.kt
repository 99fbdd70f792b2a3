/*
 * Callback from a reward-ad sheet that reports whether an ad was watched or asks for the purchase
 * screen.
 */
package com.ow.rt07.ui.main.sheet

interface WatchAdsInterface {
    fun onComplete(isWatched: Boolean)
    fun onShowIAP()
}
