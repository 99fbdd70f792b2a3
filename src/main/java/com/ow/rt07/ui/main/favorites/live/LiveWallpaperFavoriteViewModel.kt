/*
 * Holds the favourite live wallpapers read from DBManager and publishes them through LiveData. The
 * first getLiveWallpapers call creates the LiveData and loads it, resume reloads it, and destroy
 * drops the database handle and empties the current list in place.
 */
package com.ow.rt07.ui.main.favorites.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ow.rt07.db.DBManager
import com.ow.rt07.model.livewallpaper.LiveWallpaper

class LiveWallpaperFavoriteViewModel : ViewModel() {

    var wallpapers: MutableLiveData<ArrayList<LiveWallpaper>>? = null
    var dbManager: DBManager? = null

    fun getLiveWallpapers(): LiveData<ArrayList<LiveWallpaper>>? {
        if (wallpapers == null) {
            wallpapers = MutableLiveData<ArrayList<LiveWallpaper>>()
            loadLiveWallpaperFromDb()
        }
        return wallpapers
    }

    fun resume() {
        loadLiveWallpaperFromDb()
    }

    fun destroy() {
        dbManager = null
        if (wallpapers != null && wallpapers!!.getValue() != null) {
            wallpapers!!.getValue()!!.clear()
        }
    }

    fun listWallpapers(): ArrayList<LiveWallpaper> {
        return if (wallpapers?.getValue() != null) wallpapers?.getValue()!! else ArrayList()
    }

    /**
     * Creates DBManager again if destroy cleared it, so a reload after destroy still works. A null
     * favourites result becomes an empty list, which the fragment shows as its empty state. Each
     * load publishes a new ArrayList.
     */
    private fun loadLiveWallpaperFromDb() {
        if (dbManager == null) {
            dbManager = DBManager()
        }
        val arrWallpapers =
            if (dbManager != null) dbManager!!.favouriteLiveWallpapers()?.map { it.toObject() } else null
        val liveWallpapers = ArrayList<LiveWallpaper>()
        liveWallpapers.addAll(arrWallpapers ?: ArrayList())
        wallpapers?.value = liveWallpapers
    }
}
