/*
 * Forwards in-app usage events and ad revenue to Firebase Analytics, AppsFlyer and Facebook App
 * Events. Most public methods put event parameters into a Bundle and pass it to send, which logs
 * to Firebase and then copies the non-null entries into a map for AppsFlyer. Ad revenue enters
 * through sendOnPaidEvent: it logs the raw impression, converts micros to currency units and hands
 * the amount to sendTroas. sendTroas adds small amounts to AppPreferences.troasCache until the
 * total reaches 0.001, then reports the sum to all three services and clears the cache. That
 * stored cache is the only state carried from one call to the next.
 */
package com.ow.rt07.manager

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.realm.Realm
import java.util.Currency
import java.util.Locale

/**
 * A singleton, so every caller shares the same Firebase instance and the same revenue cache path
 * through AppPreferences.
 */
object RTAlanytics {
    /**
     * Fetched once, when the object is first touched, and reused for every Firebase event logged
     * here.
     */
    private val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Accumulates revenue across impressions and reports it only once the total reaches 0.001.
     * Example: cache 0.0004 plus impression 0.0003 gives 0.0007, which is stored. The next
     * impression of 0.0005 brings the total to 0.0012, which is reported to Firebase, AppsFlyer
     * and Facebook, and the cache is then set to 0.
     */
    private fun sendTroas(currentImpressionRevenue: Float, activity: Activity) {
        // The cache is read from AppPreferences on every call, so the running total survives
        // across calls and is not held in this object.
        val currentTroasCache = currentImpressionRevenue + AppPreferences.troasCache
        Log.e("setUpPinkBackAdmob", "currentTroasCache: $currentTroasCache")
        // Amounts at or above the threshold are sent at once, even from a single impression with
        // an empty cache.
        if (currentTroasCache >= 0.001) {
            logTroasFirebaseAdRevenueEvent(currentTroasCache)
            logTroasAppFlyerAdRevenueEvent(currentTroasCache)
            logFacebookPurchaseEvent(currentTroasCache, activity)
            Log.e("setUpPinkBackAdmob", "Log ok")
            // The cache is cleared only after all three reports, so the same revenue is not
            // counted again on the next impression.
            AppPreferences.troasCache = 0f
        } else {
            // Below the threshold nothing is reported, and the new running total is stored for the
            // next impression to add to.
            AppPreferences.troasCache = currentTroasCache
        }
    }
    // Log the accumulated ad revenue as the Impression_Ads_Revenue event
    private fun logTroasFirebaseAdRevenueEvent(troasCache: Float) {
        val params = Bundle()
        params.putDouble(FirebaseAnalytics.Param.VALUE, troasCache.toDouble())
        // The currency is always labelled USD here, whatever currency code the AdValue carried.
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        send("Impression_Ads_Revenue",params)

    }

    /**
     * Reports the accumulated amount to the AppsFlyer ad revenue module with AdMob as the
     * mediation network. The currency comes from Locale.US, which is USD, and no extra parameters
     * are passed.
     */
    private fun logTroasAppFlyerAdRevenueEvent(troasCache: Float) {
        AppsFlyerAdRevenue.logAdRevenue(
            "googleadmob",
            MediationNetwork.googleadmob,
            Currency.getInstance(Locale.US),
            troasCache.toDouble(),
            null
        )
    }

    /**
     * Reports the accumulated amount to Facebook as the standard purchase event, with the amount
     * as the value. A new logger is built from the given activity on each call.
     */
    private fun logFacebookPurchaseEvent(troasCache: Float, activity: Activity) {
        val params = Bundle()
        params.putString("currency", "USD")
        AppEventsLogger.newLogger(activity).logEvent(
            AppEventsConstants.EVENT_NAME_PURCHASED,
            troasCache.toDouble(),
            params
        )

    }

    /**
     * Logs one paid ad impression with its raw details, then passes the revenue on to the
     * threshold logic in sendTroas. The activity is only used by the Facebook step inside
     * sendTroas.
     */
    fun sendOnPaidEvent(
        adValue: AdValue,
        adUnitId: String,
        mediationAdapterClassName: String,
        activity: Activity
    ) {
        val extras = Bundle()
        // All values are stored as strings. The amount stays in micros and is not converted to
        // currency units.
        extras.putString("valuemicros", adValue.valueMicros.toString())
        extras.putString("currency", adValue.currencyCode)
        extras.putString("precision", adValue.precisionType.toString())
        extras.putString("adunitid", adUnitId)
        extras.putString("network", mediationAdapterClassName)
        // The raw impression event goes through send, so AppsFlyer receives the same five string
        // values as Firebase.
        send("paid_ad_impression",extras)
        // Micros are divided by one million to get currency units. Example: 1_500 micros becomes
        // 0.0015, which is at least 0.001, so with an empty cache it is reported at once. The
        // result is narrowed to Float before it is accumulated.
        sendTroas((adValue.valueMicros / 1_000_000.0).toFloat(),activity)

    }
    /**
     * Shared sink for every event in this object except screen tracking. params may be null, which
     * gives Firebase no parameters and gives AppsFlyer an empty map.
     */
    fun send(eventName:String, params:Bundle?=null){
        analytics.logEvent(eventName, params)
        // AppsFlyer takes a map rather than a Bundle, so the bundle entries are copied into one.
        val map:HashMap<String, Any> = HashMap()
        params?.let {
            for (key in it.keySet()) {
                val value = it.get(key)
                // Null bundle values are skipped because the map only holds non-null values. That
                // key is then sent to Firebase but is absent in AppsFlyer.
                if (value!=null) {
                    map[key] = value
                }
            }
        }
        // The context is the one Realm holds, so this call relies on Realm having been initialised
        // before any event is sent.
        AppsFlyerLib.getInstance().logEvent(
            Realm.getApplicationContext(), eventName,map)
    }
    /**
     * Logs straight to Firebase and bypasses send, so screen views never reach AppsFlyer.
     */
    fun sendEventScreenTracking(screenName: String) {
        val extras = Bundle()
        extras.putString("Screen_Name", screenName)
        analytics.logEvent("screen_name", extras)
    }

    //----------------------------------WALLPAPER--------------------------------------------------//
    fun wallpaper_Item_Clicked(id: Int,name:String,type:String) {
        // Every event in this group is the string passed to send plus a few bundle keys. Renaming
        // a key or event string changes what both services record.
        val extras = Bundle()
        extras.putString("name", name)
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Wallpaper_Item_Clicked", extras)
    }

    fun wallpaper_More_Clicked(id: Int,name:String,type:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("name", name)
        extras.putString("type", type)
        send("Wallpaper_More_Clicked",extras)
    }
    /**
     * The logged name is "WallpaperPremium_Clicked", with no underscore between the two words, so
     * reports must use that exact string.
     */
    fun wallpaper_Premium_clicked() {
        send("WallpaperPremium_Clicked")
    }

    fun wallpaper_Detail_Tag_Clicked(tag: String,type:String) {
        val extras = Bundle()
        extras.putString("tag", tag)
        extras.putString("type", type)
        send("Wallpaper_Detail_Tag_Clicked",extras)
    }

    fun wallpaper_Detail_Favorites_Clicked(id: Int,type:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Wallpaper_Detail_Favorites_Clicked", extras)
    }

    fun wallpaper_Detail_UnFavorites_Clicked(id: Int,type:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Wallpaper_Detail_UnFavorites_Clicked",extras)
    }

    fun Wallpaper_Detail_Download_Clicked(id: Int,is4k:Boolean,isPurchase:Boolean) {
        val extras = Bundle()
        // Ints and Booleans keep their types in the bundle, and send copies them into the
        // AppsFlyer map as boxed values.
        extras.putInt("id", id)
        extras.putBoolean("is4k", is4k)
        extras.putBoolean("isPurchase", isPurchase)
        send("Wallpaper_Detail_Download_Clicked", extras)
    }

    fun live_Wallpaper_Detail_Download_Clicked(id: Int,isFullHD:Boolean,isPurchase:Boolean) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putBoolean("isFullHD", isFullHD)
        extras.putBoolean("isPurchase", isPurchase)
        send("Live_Wallpaper_Detail_Download_Clicked",extras)
    }

    fun wallpaper_Search_Clicked() {
        // Calls without parameters use send's default null bundle.
        send("Wallpaper_Search_Clicked")
    }

    fun set_live_wallpaper() {
        send("Set_Live_Wallpaper")
    }

    fun search_Tag_Item_Clicked(tag: String,type:String) {
        val extras = Bundle()
        extras.putString("tag", tag)
        extras.putString("type", type)
        send("Search_Tag_Item_Clicked",extras)
    }

    //----------------------------------RINGTONE--------------------------------------------------//
    fun ringtone_Item_Clicked(id: Int,title:String,type:String) {
        // The ringtone list events all carry the same three keys: title, id and type.
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Ringtone_Item_Clicked",extras)
    }

    fun ringtone_PlayOrPause_Item_Clicked(id: Int,title:String,type:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Ringtone_PlayOrPause_Item_Clicked",extras)
    }

    fun ringtone_Favorite_Item_Clicked(id: Int,title:String,type:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Ringtone_Favorite_Item_Clicked",extras)
    }

    fun ringtone_UnFavorite_Item_Clicked(id: Int,title:String,type:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        extras.putString("type", type)
        send("Ringtone_UnFavorite_Item_Clicked",extras)
    }

    fun ringtone_Premium_Clicked() {
        // The logged name is "RingtonePremium_Clicked" and differs in form from the method name,
        // so reports must use this exact string.
        send("RingtonePremium_Clicked")
    }

    fun ringtone_MyTone_Clicked() {
        send("Ringtone_MyTone_Clicked")
    }

    fun allCategory_Clicked() {
        // Logged without parameters, so the event does not record which category list was opened.
        send("AllCategory_Clicked")
    }

    fun ringtone_Category_Item_Clicked(id: Int,name:String,type:String) {
        val extras = Bundle()
        extras.putString("name", name)
        extras.putString("type", type)
        extras.putInt("id", id)
        send("Ringtone_Category_Item_Clicked",extras)
    }

    fun ringtone_Search_Clicked() {
        send("Ringtone_Search_Clicked")
    }

    fun ringtone_Detail_Previous_Clicked() {
        send("Ringtone_Detail_Previous_Clicked")
    }

    fun ringtone_Detail_Next_Clicked() {
        send("Ringtone_Detail_Next_Clicked")
    }

    fun ringtone_Detail_Play_Clicked(id: Int,title:String) {
        // The detail-screen ringtone events carry only title and id, with no type key, unlike the
        // list item events above.
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        send("Ringtone_Detail_Play_Clicked",extras)
    }

    fun ringtone_Detail_Pause_Clicked(id: Int,title:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        send("Ringtone_Detail_Pause_Clicked",extras)
    }

    fun ringtone_Detail_MyTone_Clicked() {
        send("Ringtone_Detail_MyTone_Clicked")
    }

    fun ringtone_Detail_Back_Clicked() {
        send("Ringtone_Detail_Back_Clicked")
    }

    fun ringtone_Detail_Download_Clicked(id:Int,title:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        send("Ringtone_Detail_Download_Clicked",extras)
    }

    fun ringtone_Detail_Share_Clicked(id:Int,title:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        send("Ringtone_Detail_Share_Clicked",extras)
    }

    fun ringtone_Detail_Favorite_Clicked(id:Int,title:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        send("Ringtone_Detail_Favorite_Clicked",extras)
    }

    fun ringtone_Detail_UnFavorite_Clicked(id:Int,title:String) {
        val extras = Bundle()
        extras.putString("title", title)
        extras.putInt("id", id)
        send("Ringtone_Detail_UnFavorite_Clicked",extras)
    }

    //-----------------------------------FAVORITE-------------------------------------------------//
    fun favorites_segment_clicked(tab: String) {
        val extras = Bundle()
        // The tab string is sent exactly as the caller passes it.
        extras.putString("tab", tab)
        send("Favorites_segment_clicked",extras)
    }

    fun favorite_FindRingtone_Clicked() {
        send("Favorite_FindRingtone_Clicked")
    }

    fun favorite_FindWallpaper_Clicked() {
        send("Favorite_FindWallpaper_Clicked")
    }

    fun favorite_Premium_Clicked() {
        send("Favorite_Premium_Clicked")
    }

    //-----------------------------------CATEGORY-------------------------------------------------//
    fun allCategory_Premium_Clicked() {
        send("AllCategory_Premium_Clicked")
    }

    //-----------------------------------MY TONE--------------------------------------------------//
    fun myTone_GetRingtone_Clicked() {
        send("MyTone_GetRingtone_Clicked")
    }

    fun myTone_Menu_SetRingtone() {
        send("MyTone_Menu_SetRingtone")
    }
    fun myTone_Menu_Share() {
        send("MyTone_Menu_Share")
    }

    fun myTone_Menu_Delete() {
        send("MyTone_Menu_Delete")
    }

    fun myTone_More_Clicked() {
        // The logged event name is "MyTone_More_Item_Clicked", not the method name.
        send("MyTone_More_Item_Clicked")
    }

    //----------------------------------SET ON BOTTOM SHEET---------------------------------------//
    fun setRingtoneSheet_SetRingtone(id: Int,title:String) {
        // Each of the four ringtone sheet actions logs only id and title. The action itself is
        // told apart only by the event name.
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("title", title)
        send("SetRingtoneSheet_SetRingtone",extras)
    }

    fun setRingtoneSheet_SetNotification(id: Int,title:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("title", title)
        send("SetRingtoneSheet_SetNotification",extras)
    }

    fun setRingtoneSheet_SetAlarm(id: Int,title:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("title", title)
        send("SetRingtoneSheet_SetAlarm",extras)
    }

    fun setRingtoneSheet_SetContact(id: Int,title:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("title", title)
        send("SetRingtoneSheet_SetContact",extras)
    }

    fun setWallpaperSheet_SetWallpaperLockscreen(id: Int) {
        // The wallpaper sheet actions log only the id, with no name or type.
        val extras = Bundle()
        extras.putInt("id", id)
        send("SetWallpaperSheet_SetWallpaperLockscreen",extras)
    }

    fun setWallpaperSheet_SetOnlyWallpaper(id: Int) {
        val extras = Bundle()
        extras.putInt("id", id)
        send("SetWallpaperSheet_SetOnlyWallpaper",extras)
    }

    fun setWallpaperSheet_SetOnlyLockscreen(id: Int) {
        val extras = Bundle()
        extras.putInt("id", id)
        send("SetWallpaperSheet_SetOnlyLockscreen",extras)
    }

    fun setWallpaperSheet_SetContacts(id: Int) {
        val extras = Bundle()
        extras.putInt("id", id)
        send("SetWallpaperSheet_SetContacts",extras)
    }

    //-----------------------------------CREATIVE TAB---------------------------------------------//
    fun creativeTabRecorderClicked() {
        // The creative tab and ringtone maker events carry no parameters.
        send("CreativeTab_Recorder_Clicked")
    }

    fun creativeTabMixMatchClicked() {
        send("CreativeTab_MixMatch_Clicked")
    }

    fun creativeTabRingtoneMakerClicked() {
        send("CreativeTab_RingtoneMaker_Clicked")
    }

    fun creativeTabIAPClicked() {
        send("CreativeTab_IAP_Clicked")
    }

    fun creativeTabMyToneClicked() {
        send("CreativeTab_MyTone_Clicked")
    }

    fun ringtoneMakerImportMusicFromFileManagerClicked() {
        send("RingtoneMaker_Import_From_FileManager")
    }

    fun ringtoneMakerBackClicked() {
        send("RingtoneMaker_Back_Clicked")
    }


    // mix & match
    fun chooseFileMixAndMatchBackClicked() {
        send("ChooseFileMixAndMatch_Back_Clicked")
    }

    fun chooseFileMixAndMatchPickFile1Clicked() {
        // The two pick-file events are logged under the "MixAndMatch_" prefix, without
        // "ChooseFile".
        send("MixAndMatch_PickFile1_Clicked")
    }

    fun chooseFileMixAndMatchPickFile2Clicked() {
        send("MixAndMatch_PickFile2_Clicked")
    }

    fun chooseFileMixAndMatchTuneMakerClicked() {
        send("ChooseFileMixAndMatch_Tune_Maker_Clicked")
    }

    fun superTuneMakerEffectClicked() {
        send("SuperTuneMaker_Effect_Clicked")
    }

    fun superTuneMakerSpeedClicked(speed:Int) {
        val extras = Bundle()
        // Logs the caller's Int as given. The save events instead turn a Float speed into a level,
        // so the two "speed" values are on different scales.
        extras.putInt("speed", speed)
        send("SuperTuneMaker_Speed_Clicked",extras)
    }

    fun superTuneMakerFadeInClicked() {
        send("SuperTuneMaker_Fade_In_Clicked")
    }

    fun superTuneMakerFadeOutClicked() {
        send("SuperTuneMaker_Fade_Out_Clicked")
    }

    fun superTuneMakerLoopClicked() {
        send("SuperTuneMaker_Loop_Clicked")
    }

    fun superTuneMakerSaveClicked(
        name:String,
        isLoop:Boolean,
        isFadeIn:Boolean,
        isFadeOut:Boolean,
        isEffect:Boolean,
        speed:Float,
        maxLength: Float
    ) {
        // Speed level: 1.3x -> 2, 1.7x -> 3, 2x -> 4, anything else -> 1
        val speedL = when (speed) {
            // Matching uses exact Float equality, so only these literals map to levels. For
            // example, 1.5f or 1.0f falls through to level 1.
            1.3f -> {
                2
            }
            1.7f -> {
                3
            }
            2.0f -> {
                4
            }
            else -> {
                1
            }
        }
        val extras = Bundle()
        extras.putString("name", name)
        extras.putBoolean("loop", isLoop)
        extras.putBoolean("fadeIn", isFadeIn)
        extras.putBoolean("fadeOut", isFadeOut)
        extras.putBoolean("effect", isEffect)
        extras.putInt("speed", speedL)
        // maxLength is stored as a Float in both the Firebase bundle and the AppsFlyer map.
        extras.putFloat("maxLength", maxLength)
        send("SuperTuneMaker_Save_Clicked",extras)
    }
    fun superTuneMakerMaxLengthClicked(maxLength:Float) {
        val extras = Bundle()
        extras.putFloat("maxLength", maxLength)
        send("SuperTuneMaker_MaxLength_Clicked",extras)
    }
    fun superTuneMakerPlayPauseMakerFileClicked() {
        send("SuperTuneMaker_PlayPause_Clicked")
    }

    fun superTuneMakerBackClicked() {
        send("SuperTuneMaker_Back_Clicked")
    }

    fun superMixMakerEffectClicked() {
        send("SuperMixMaker_Effect_Clicked")
    }

    fun superMixMakerSpeedClicked(speed:Int) {
        val extras = Bundle()
        extras.putInt("speed", speed)
        send("SuperMixMaker_Speed_Clicked",extras)
    }

    fun superMixMakerFadeInClicked() {
        send("SuperMixMaker_Fade_In_Clicked")
    }

    fun superMixMakerFadeOutClicked() {
        send("SuperMixMaker_Fade_Out_Clicked")
    }

    fun superMixMakerLoopClicked() {
        send("SuperMixMaker_Loop_Clicked")
    }


    fun superMixMakerSaveClicked(
        name:String,
        isLoop:Boolean,
        isFadeIn:Boolean,
        isFadeOut:Boolean,
        isEffect:Boolean,
        speed:Float,
        maxLength: Float
    ) {
        // Speed level: 1.3x -> 2, 1.7x -> 3, 2x -> 4, anything else -> 1
        val speedL = when (speed) {
            1.3f -> {
                2
            }
            1.7f -> {
                3
            }
            2.0f -> {
                4
            }
            else -> {
                1
            }
        }
        val extras = Bundle()
        extras.putString("name", name)
        extras.putBoolean("loop", isLoop)
        extras.putBoolean("fadeIn", isFadeIn)
        extras.putBoolean("fadeOut", isFadeOut)
        extras.putBoolean("effect", isEffect)
        extras.putInt("speed", speedL)
        extras.putFloat("maxLength", maxLength)
        send("SuperMixMaker_Save_Clicked",extras)
    }

    fun superMixMakerPlayPauseMixFileClicked() {
        // The three play/pause events tell apart the mixed result and the two source files by
        // event name only.
        send("SuperMixMaker_PlayPause_Clicked")
    }
    fun superMixMakerPlayPauseFile1Clicked() {
        send("SuperMixMaker_PlayPause_File1_Clicked")
    }
    fun superMixMakerPlayPauseFile2Clicked() {
        send("SuperMixMaker_PlayPause_File2_Clicked")
    }
    fun superMixMakerMaxLengthClicked(maxLength:Float) {
        val extras = Bundle()
        extras.putFloat("maxLength", maxLength)
        send("SuperMixMaker_MaxLength_Clicked",extras)
    }

    fun superMixMakerBackClicked() {
        send("SuperMixMaker_Back_Clicked")
    }

    fun recordStartRecordClicked() {
        // The recorder events carry no parameters.
        send("Record_Start_Record_Clicked")
    }

    fun recordStopRecordClicked() {
        send("Record_Stop_Record_Clicked")
    }

    fun recordStartPlayRecordClicked() {
        send("Record_Start_Play_Record_Clicked")
    }

    fun recordSaveRecordClicked() {
        send("Record_Save_Record_Clicked")
    }

    fun recordGoToMakerClicked() {
        send("Record_Go_To_Maker")
    }

    fun recordBackClicked() {
        send("Record_Back_Clicked")
    }

//  FOR DOWNLOAD SHEET
    fun downloadSheet_UpgradePremium(id: Int,type:String) {
        // Both download sheet choices record the item id and its type.
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("type", type)
        send("DownloadSheet_UpgradePremium",extras)
    }

    fun downloadSheet_WatchAds(id: Int,type:String) {
        val extras = Bundle()
        extras.putInt("id", id)
        extras.putString("type", type)
        send("DownloadSheet_WatchAds",extras)
    }

//  FOR IN APP PURCHASE
    fun iapCloseClicked() {
        send("Close_IAP")
    }

    fun iapMonthPackageClicked() {
        val extras = Bundle()
        // The product ID is a fixed string here, whereas iapPurchaseClicked and iapPurchased take
        // it from the caller.
        extras.putString("productID", "ow.ringtones.wallpaper.themes.monthly")
        send("IAP_Month_Package",extras)
    }

    fun iapWeekPackageClicked() {
        val extras = Bundle()
        extras.putString("productID", "ow.ringtones.wallpaper.themes.weekly")
        send("IAP_Week_Package",extras)
    }

    fun iapTermOfUseClicked() {
        send("IAP_TermOfUse_Clicked")
    }

    fun iapPrivacyPolicyClicked() {
        send("IAP_PrivacyPolicy_Clicked")
    }

    fun iapPurchaseClicked(productID:String) {
        val extras = Bundle()
        // productID is sent exactly as the caller passes it.
        extras.putString("productID", productID)
        send("IAP_Purchase_Clicked",extras)
    }

    fun iapPurchased(productID:String) {
        // Goes only through send. The Facebook purchase event in this object is emitted only by
        // sendTroas for accumulated ad revenue, not by this call.
        val extras = Bundle()
        extras.putString("productID", productID)
        send("IAP_Purchased",extras)
    }
}
