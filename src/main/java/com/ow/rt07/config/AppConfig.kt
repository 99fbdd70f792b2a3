/*
 * Central constants for the app: display name, package name, subscription product ids, policy page
 * addresses, storage folder names and the API base address, plus two values callers may change at
 * run time.
 */
package com.ow.rt07.config

object AppConfig {

    const val appName = "Ringtones"
    const val packageName = "ow.ringtones.wallpaper.themes"
    const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    const val iap_subscription_monthy_id = "$packageName.monthly"
    const val iap_subscription_weekly_id = "$packageName.weekly"
    const val link_privacy = "http://app.example/privacy.html"
    const val link_terms = "http://app.example/terms-of-use.html"
    const val CACHE_FOLDER = "Music"
    const val MY_TONE_FOLDER = "MyTones"
    var currentTabWallpaper = 0


    fun endPointApi(): String {
        return "http://api.example:81"
    }

    var AUDIO_TOOL_TMP = "tmp_audio_tool_file_buffer"

}
