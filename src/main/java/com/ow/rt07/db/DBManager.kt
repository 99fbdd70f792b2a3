/*
 * Stores the user's favourite wallpapers, live wallpapers and ringtones in a local Realm database.
 * Each kind has a check, an add, a remove and a list method. Adds copy the fields of a plain model
 * into a Realm model and upsert it inside a transaction, while the wallpaper and ringtone list
 * methods copy rows back into plain models. All methods share the one Realm opened when the
 * manager is built, so they must run on the thread that built it.
 */
package com.ow.rt07.db

import com.ow.rt07.model.livewallpaper.DBLiveWallpaper
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.model.ringtone.RingtoneObject
import com.ow.rt07.model.wallpaper.Wallpaper
import com.ow.rt07.model.wallpaper.WallpaperObject
import io.realm.Realm
import io.realm.RealmConfiguration

class DBManager {

    /**
     * Opened at construction, with reads and writes allowed on the UI thread. A schema change that
     * needs a migration deletes the whole database, so stored favourites are lost rather than
     * migrated when schemaVersion or the models change.
     */
    var realm: Realm = Realm.getInstance(
        RealmConfiguration.Builder()
            .name("RingtoneApp")
            .allowQueriesOnUiThread(true)
            .allowWritesOnUiThread(true)
            .deleteRealmIfMigrationNeeded()
            .schemaVersion(6)
            .build()
    )


    /**
     * True when at least one Wallpaper row has this id. The read is wrapped in a transaction that
     * is committed on both paths without changing anything.
     */
    fun isWallpaperFavorite(id:Int):Boolean{
        realm.beginTransaction()
        if (realm.where(Wallpaper::class.java).equalTo("id",id).findAll().size > 0){
            realm.commitTransaction()
            return true
        }
        realm.commitTransaction()
        return false
    }

    fun addWallpaperToFavorite(wallpaper: WallpaperObject){
        try {
            realm.beginTransaction()
            val dbWallpaper = Wallpaper()
            dbWallpaper.id = wallpaper.id
            dbWallpaper.image = wallpaper.image
            dbWallpaper.image_4k = wallpaper.image_4k
            dbWallpaper.image_thumb = wallpaper.image_thumb
            dbWallpaper.name = wallpaper.name
            dbWallpaper.reward_ads = wallpaper.reward_ads
            dbWallpaper.tag = wallpaper.tag
            dbWallpaper.view = wallpaper.view
            dbWallpaper.vip = wallpaper.vip
            // Inserts the row, or overwrites an existing row with the same primary key, so adding
            // the same id twice leaves one row.
            realm.copyToRealmOrUpdate(dbWallpaper)
            realm.commitTransaction()
        }catch (e:Exception){
            // A failure mid-transaction is rolled back so the shared Realm is not left in an open
            // transaction for the next call. The error is only printed and never passed to the
            // caller.
            if (realm.isInTransaction) realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    fun unFavoriteWallpaper(id:Int):Boolean{
        realm.beginTransaction()
        val results = realm.where(Wallpaper::class.java).equalTo("id",id).findAll()
        if (results.size > 0){
            // Deletes only the first matching row. Returns true if one was removed and false when
            // the id was not stored.
            results.deleteFirstFromRealm()
            realm.commitTransaction()
            return true
        }
        realm.commitTransaction()
        return false
    }

    /**
     * Reads without a transaction and copies each row into a new WallpaperObject, so callers get
     * detached objects. An empty table gives an empty list.
     */
    fun getFavoriteWallpaper():ArrayList<WallpaperObject>{
        val query = realm.where(Wallpaper::class.java)
        val results = query.findAll()
        val listResults = ArrayList<WallpaperObject>()
        for (item in results){
            val wallpaper = WallpaperObject()
            wallpaper.id = item.id
            wallpaper.image = item.image
            wallpaper.image_4k = item.image_4k
            wallpaper.image_thumb = item.image_thumb
            wallpaper.name = item.name
            wallpaper.reward_ads = item.reward_ads
            wallpaper.tag = item.tag
            wallpaper.view = item.view
            wallpaper.vip = item.vip
            listResults.add(wallpaper)
        }
        return listResults
    }

    fun isLiveWallpaperFavourite(id:Int):Boolean{
        return realm.where(DBLiveWallpaper::class.java).equalTo("id",id).findAll().size > 0
    }

    /**
     * Unlike the other list methods, this returns the managed Realm objects themselves, so they
     * stay tied to this Realm and its thread.
     */
    fun favouriteLiveWallpapers():List<DBLiveWallpaper>{
        val results = realm.where(DBLiveWallpaper::class.java).findAll()
        return results.toList()
    }

    fun addLiveWallpaperToFavorite(live:LiveWallpaper){
        try {
            realm.beginTransaction()
            val wallpaper = DBLiveWallpaper()
            wallpaper.id = live.id
            wallpaper.image = live.image
            wallpaper.image_thumb = live.image_thumb
            wallpaper.name = live.name
            wallpaper.mp4_full_hd = live.mp4_full_hd
            wallpaper.mp4_hd = live.mp4_hd
            wallpaper.vip  = live.vip
            wallpaper.view  = live.view
            wallpaper.tag  = live.tag
            wallpaper.reward_ads  = live.reward_ads
            realm.copyToRealmOrUpdate(wallpaper)
            realm.commitTransaction()
        }catch (e:Exception){
            if (realm.isInTransaction) realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    /**
     * Same removal as unFavoriteWallpaper, but it reports nothing. A missing id just commits an
     * empty transaction.
     */
    fun unFavoriteLiveWallpaper(id:Int){
        realm.beginTransaction()
        val results = realm.where(DBLiveWallpaper::class.java).equalTo("id",id).findAll()
        if (results.size > 0){
            results.deleteFirstFromRealm()
        }
        realm.commitTransaction()
    }

    fun isRingtoneFavorite(id:Int):Boolean{
        realm.beginTransaction()
        if (realm.where(RingtoneObject::class.java).equalTo("id",id).findAll().size > 0){
            realm.commitTransaction()
            return true
        }
        realm.commitTransaction()
        return false
    }

    fun addRingtoneToFavorite(ringtone: Ringtone){

        try {
            realm.beginTransaction()
            val ringtoneObject = RingtoneObject()
            ringtoneObject.id = ringtone.id
            ringtoneObject.title = ringtone.title
            ringtoneObject.artist = ringtone.artist
            ringtoneObject.duration = ringtone.duration
            ringtoneObject.m4r = ringtone.m4r
            ringtoneObject.download = ringtone.download
            ringtoneObject.reward_ads = ringtone.reward_ads
            // Playback progress and state are reset before storing, so a favourite is always saved
            // as not playing.
            ringtoneObject.process = 0
            ringtoneObject.statusPlay = null
            ringtoneObject.category = ringtone.category
            realm.copyToRealmOrUpdate(ringtoneObject)
            realm.commitTransaction()
        }catch (e:Exception){
            if (realm.isInTransaction) realm.cancelTransaction()
            e.printStackTrace()
        }
    }

    fun unFavoriteRingtone(id:Int):Boolean{
        realm.beginTransaction()
        val results = realm.where(RingtoneObject::class.java).equalTo("id",id).findAll()
        if (results.size > 0){
            results.deleteFirstFromRealm()
            realm.commitTransaction()
            return true
        }
        realm.commitTransaction()
        return false
    }

    /**
     * process and statusPlay come back as stored, which for rows written by addRingtoneToFavorite
     * are 0 and null.
     */
    fun getFavoriteRingtone():ArrayList<Ringtone>{
        val query = realm.where(RingtoneObject::class.java)
        val results = query.findAll()
        val listResults = ArrayList<Ringtone>()
        for (item in results){
            val ringtone = Ringtone()
            ringtone.id = item.id
            ringtone.title = item.title
            ringtone.artist = item.artist
            ringtone.duration = item.duration
            ringtone.m4r = item.m4r
            ringtone.download = item.download
            ringtone.reward_ads = item.reward_ads
            ringtone.process = item.process
            ringtone.statusPlay = item.statusPlay
            ringtone.category = item.category
            listResults.add(ringtone)
        }
        return listResults
    }



}
