/*
 * Listener for full-screen ad events; both methods default to doing nothing, so implementers
 * override only what they need.
 */
package com.ow.rt07.utils.ads

interface AdsFullInterface {
    fun adsClosed() {}
    fun adsShowed() {}
}
