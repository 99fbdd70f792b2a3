// Stand-in for Firebase Remote Config (not served here): no remote template can be had, so a fetch
// succeeds with nothing new and every value comes from the defaults the app sets (an XML defaults map).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long)

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private val remote = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings(43200)
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a defaults map: entry elements holding a key and a value. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(activate().result)

    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = remote[key] ?: defaults[key] ?: ""

    companion object {
        @Volatile private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(com.google.firebase.ktx.Firebase.applicationContext()).also { instance = it }
        }
    }
}
