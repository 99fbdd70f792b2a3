/*
 * Loads app settings from Firebase Remote Config into the shared ads and tools fields, then
 * configures AdMob and signals the caller. Read ads and tools only after get's callback runs,
 * because until then they hold default-constructed objects.
 */
package com.ow.rt07.utils

import android.content.Context
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.ow.rt07.R
import com.ow.rt07.utils.ads.AdmobAds
import com.ow.rt07.utils.ads.model.Ads
import com.ow.rt07.utils.ads.model.Tool

object RTRemoteConfig {
    var ads: Ads = Ads()
    @JvmField var tools: Tool = Tool()

    fun getTools(): Tool = tools
    fun get(context: Context, callback: () -> Unit) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // An interval of 0 means each get call fetches from the server instead of reusing a
            // cached result.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_default_config)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                Log.e("REMOTE CONFIG", "remoteConfig.fetchAndActivate")
                remoteConfig.activate()
                if (task.isSuccessful) {
                    // A JSON parse failure is logged and leaves the previous ads and tools values
                    // in place.
                    try {
                        val json = remoteConfig.getString("notes")
                        val adsJson = remoteConfig.getString("ads")
                        Log.e("TOOL", json)
                        Log.e("ADS", adsJson)
                        tools = Gson().fromJson(json, Tool::class.java)
                        ads = Gson().fromJson(adsJson, Ads::class.java)
                    } catch (e: Exception) {
                        Log.e("RemoteConfig", "error : " + e.localizedMessage)
                    }
                    // The banner's app id is used when the banner uses AdMob; the full placement's
                    // id is used only when the banner does not.
                    if (ads.banner.isAdmob()) {
                        AdmobAds.config(context, ads.banner.app_id)
                    } else if (ads.full.isAdmob()) {
                        AdmobAds.config(context, ads.full.app_id)
                    }
                } else {
                    Log.e("REMOTE CONFIG", "error")
                }
                // Runs whether the fetch succeeded or failed.
                callback.invoke()
            }
    }
}
