package com.ow.rt07.ui.main.favorites.wallpaper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ow.rt07.db.DBManager
import com.ow.rt07.model.wallpaper.WallpaperObject

class WallpaperFavoriteViewModel : ViewModel() {
    var dbManager: DBManager? = null
    /**
     * Null until getFavoriteWallpapers is first called; resume before that loads nothing.
     */
    var wallpapers: MutableLiveData<ArrayList<WallpaperObject>>? = null

    // Creates the live data on first access and fills it from the database
    fun getFavoriteWallpapers(): LiveData<ArrayList<WallpaperObject>>? {
        if (wallpapers == null) {
            wallpapers = MutableLiveData()
            loadLiveWallpaperFromDb()
        }
        return wallpapers
    }

    fun resume() {
        loadLiveWallpaperFromDb()
    }

    fun destroy() {
        dbManager = null
        if (wallpapers != null && wallpapers!!.value != null) wallpapers!!.value!!.clear()
    }

    fun listWallpapers(): ArrayList<WallpaperObject> {
        return wallpapers?.value ?: arrayListOf()
    }

    private fun loadLiveWallpaperFromDb() {
        // destroy nulls it, so it is recreated here for a later resume.
        if (dbManager == null) dbManager = DBManager()
        // setValue must be called on the main thread, and the query runs on the caller's thread.
        wallpapers?.value = dbManager?.getFavoriteWallpaper()
    }
}
