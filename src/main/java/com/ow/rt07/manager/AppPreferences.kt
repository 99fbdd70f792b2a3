/*
 * Keeps app settings and counters in one private SharedPreferences file. init must run once before
 * any property or method is used, because every accessor reads the lateinit preferences field.
 * Each setting is a property whose key and default come from a Pair, and every setter writes
 * through the local edit helper, which applies changes asynchronously. Ad counters instead use
 * keys built from a prefix plus a caller-supplied name.
 */
package com.ow.rt07.manager

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    private const val NAME = "RTPreferences"
    private const val MODE = Context.MODE_PRIVATE
    private lateinit var preferences: SharedPreferences
    /**
     * first is the stored key and second is the value returned when the key is absent. isFreeTrial
     * defaults to true, while the other flags default to false.
     */
    private val IS_PURCHASED = Pair("isPurchased", false)
    private val IS_FREETRIAL = Pair("isFreeTrial", true)
    private val NUMBER_OPEN_APP = Pair("NUMBER_OPEN_APP", 0)
    private val IS_SHOWED_RATING = Pair("IS_SHOWED_RATING", false)
    private val DATE_OPEN_APP = Pair("DATE_OPEN_APP", "")
    private val NUMBER_PLAY_WORKOUT = Pair("NUMBER_PLAY_WORKOUT", 0)
    private val TroasCache = Pair("TroasCache", 0f)
    private val PATH_SET_LIVE_WALLPAPER = Pair("PATH_SET_LIVE_WALLPAPER", "")
    private val COUNT_NEW_MYTONE = Pair("COUNT_NEW_MYTONE", 0)


    /**
     * SharedPreferences extension function, so we won't need to call edit() and apply()
     * ourselves on every SharedPreferences operation.
     */
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the new value.
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Get shared preferences
     * @param context
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    var numberNewToneSave: Int
        get() = preferences.getInt(COUNT_NEW_MYTONE.first, COUNT_NEW_MYTONE.second)
        set(value) {
            preferences.edit {
                it.putInt(COUNT_NEW_MYTONE.first, value)
            }
        }

    var troasCache: Float
        get() = preferences.getFloat(TroasCache.first, TroasCache.second)
        set(value) {
            preferences.edit {
                it.putFloat(TroasCache.first, value)
            }
        }


    /**
     * The getter is renamed on the JVM because its default name would clash with the isPurchased()
     * function below.
     */
    @get:JvmName("isPurchasedValue")
    var isPurchased: Boolean
        get() = preferences.getBoolean(IS_PURCHASED.first, IS_PURCHASED.second)
        set(value) {
            preferences.edit {
                it.putBoolean(
                    IS_PURCHASED.first,
                    value
                )
            }
        }

    fun isPurchased(): Boolean = isPurchased

    var isFreeTrial: Boolean
        get() = preferences.getBoolean(IS_FREETRIAL.first, IS_FREETRIAL.second)
        set(value) {
            preferences.edit {
                it.putBoolean(
                    IS_FREETRIAL.first,
                    value
                )
            }
        }

    var numberOpenApp: Int
        get() = preferences.getInt(NUMBER_OPEN_APP.first, NUMBER_OPEN_APP.second)
        set(value) {
            preferences.edit {
                it.putInt(
                    NUMBER_OPEN_APP.first,
                    value
                )
            }
        }

    var isShowedRating: Boolean
        get() = preferences.getBoolean(IS_SHOWED_RATING.first, IS_SHOWED_RATING.second)
        set(value) {
            preferences.edit {
                it.putBoolean(
                    IS_SHOWED_RATING.first,
                    value
                )
            }
        }

    /**
     * getString returns a nullable String, and toString turns it into a non-null one, giving an
     * empty string when the key is unset.
     */
    var pathSetLiveWallpaper: String
        get() = preferences.getString(PATH_SET_LIVE_WALLPAPER.first, PATH_SET_LIVE_WALLPAPER.second).toString()
        set(value) {
            preferences.edit {
                it.putString(
                    PATH_SET_LIVE_WALLPAPER.first,
                    value
                )
            }
        }

    var dateOpenApp: String
        get() = preferences.getString(DATE_OPEN_APP.first, DATE_OPEN_APP.second).toString()
        set(value) {
            preferences.edit {
                it.putString(
                    DATE_OPEN_APP.first,
                    value
                )
            }
        }

    var numberPlayWorkout: Int
        get() = preferences.getInt(NUMBER_PLAY_WORKOUT.first, NUMBER_PLAY_WORKOUT.second)
        set(value) {
            preferences.edit {
                it.putInt(
                    NUMBER_PLAY_WORKOUT.first,
                    value
                )
            }
        }

    /**
     * Removes every key containing number_display_ads_ anywhere in its name, which resets all
     * counters made by plusAdsNumberShowed. Open-app and reward counters are kept.
     */
    fun clearAllAdsNote() {
        preferences.edit { editor ->
            val arr = preferences.all.keys
            arr.forEach {
                if (it.contains("number_display_ads_")) {
                    editor.remove(it)
                }
            }
        }
    }

    fun getAdsNumberShowed(name: String): Int {
        return preferences.getInt("number_display_ads_$name", 0)
    }

    fun plusAdsNumberShowed(name: String) {
        // Reads, then writes: for a new name such as banner, the missing key reads as 0 and
        // number_display_ads_banner is stored as 1.
        val number = getAdsNumberShowed(name) + 1
        preferences.edit { editor ->
            editor.putInt("number_display_ads_$name", number)
        }
    }

    fun getAdsNumberOpenApp(name: String): Int {
        return preferences.getInt("number_open_ads_$name", 0)
    }

    fun plusAdsNumberOpenApp(name: String) {
        // Counts separately from plusAdsNumberShowed under the number_open_ads_ prefix, which
        // clearAllAdsNote does not remove.
        val number = getAdsNumberOpenApp(name) + 1
        preferences.edit { editor ->
            editor.putInt("number_open_ads_$name", number)
        }
    }

    /**
     * Reads a per-id counter that defaults to 0 when it has never been stored.
     */
    fun getNumberRewardAdsShowed(workoutId: Int): Int {
        return preferences.getInt("number_watched_reward_ads_$workoutId", 0)
    }
}
