/*
 * Loads live wallpapers page by page over the network and publishes the growing list through
 * LiveData. setUrl must run before getWallpaper, because the first load that getWallpaper starts
 * returns at once when no URL is set. Each successful response appends its items and replaces
 * urlLoadMore with the next-page URL from the response. isLoading stops a second request from
 * starting while one is in flight. refresh clears the list and starts again from a new URL, but
 * only once both the URL and the LiveData exist.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.model.livewallpaper.ResponseMoreLiveWallpaper
import com.ow.rt07.network.RTApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryLiveWallpaperViewModel : ViewModel() {
    /**
     * Stays null until getWallpaper first runs; refresh relies on this to tell whether data has
     * been requested yet.
     */
    var wallpapers: MutableLiveData<ArrayList<LiveWallpaper>>? = null

    var isLoading = false

    lateinit var urlLoadMore: String

    fun getWallpaper(): LiveData<ArrayList<LiveWallpaper>> {
        if (wallpapers == null) {
            wallpapers = MutableLiveData()
            loadMoreWallpaper()
        }
        return wallpapers!!
    }

    fun setUrl(url: String) {
        // Only the first URL is kept; later calls leave paging where it is.
        if (!::urlLoadMore.isInitialized) {
            urlLoadMore = url
        }
    }

    fun refresh(url: String) {
        if (!::urlLoadMore.isInitialized) {
            return
        }
        if (wallpapers == null) {
            return
        }
        urlLoadMore = url
        wallpapers?.value = arrayListOf()
        loadMoreWallpaper()
    }

    fun listWallpapers(): ArrayList<LiveWallpaper> {
        return wallpapers?.value ?: arrayListOf()
    }

    fun loadMoreWallpaper() {
        if (!::urlLoadMore.isInitialized) {
            return
        }
        if (isLoading) {
            return
        }

        isLoading = true

        val api = RTApi()
        val firebasePerformance = Firebase.performance
        // Times each page request from enqueue until the response or the failure arrives.
        val trace = firebasePerformance.newTrace("category_live_wallpaper_load_more")
        trace.start()
        api.loadMoreLiveWallpaper(urlLoadMore)
            .enqueue(object : Callback<ResponseMoreLiveWallpaper> {
            override fun onResponse(
                call: Call<ResponseMoreLiveWallpaper>,
                response: Response<ResponseMoreLiveWallpaper>
            ) {
                Log.e("CategoryLiveWallpaper", "call api success")
                trace.stop()

                val body = response.body()
                if (body != null) {
                    val value = wallpapers?.value
                    if (wallpapers != null && value != null) {
                        // Appends to the same list object and reassigns it so that observers are
                        // notified of the new page.
                        value.addAll(body.data)
                        wallpapers?.value = value
                    } else {
                        wallpapers?.value = body.data
                    }
                    // The next call fetches the page after this one.
                    urlLoadMore = body.load_more_item
                } else {
                    // Re-emitting the unchanged list still notifies observers, even though nothing
                    // was added.
                    wallpapers?.value = wallpapers?.value
                }
                isLoading = false
            }

            override fun onFailure(call: Call<ResponseMoreLiveWallpaper>, t: Throwable) {
                Log.e("CategoryLiveWallpaper", "call api false")
                trace.stop()

                wallpapers?.value = wallpapers?.value
                // Clearing the flag on failure lets a later call retry the same URL.
                isLoading = false
            }
        })
    }
}
