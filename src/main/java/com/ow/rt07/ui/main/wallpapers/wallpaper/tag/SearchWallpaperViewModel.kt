package com.ow.rt07.ui.main.wallpapers.wallpaper.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.wallpaper.SearchWallpaper
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.network.RTApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchWallpaperViewModel : ViewModel() {
    /**
     * Stays null until getWallpaper() is first called. Until then the callbacks' safe calls write
     * nothing.
     */
    var wallpapers: MutableLiveData<ArrayList<WallpaperObject>>? = null
    /**
     * Empty means no next page. Each successful response overwrites it with next_page_url.
     */
    var urlLoadMore: String = ""

    fun listWallpapers(): ArrayList<WallpaperObject> {
        return wallpapers?.value ?: arrayListOf()
    }

    fun getWallpaper(keyword: String, ratio: String): LiveData<ArrayList<WallpaperObject>>? {
        // Only the first call starts a fetch. Later calls return the cached LiveData.
        if (wallpapers == null) {
            wallpapers = MutableLiveData()
            getSearchBySuggestKeyword(keyword, ratio)
        }
        return wallpapers
    }

    fun getSearchBySuggestKeyword(keyword: String, ratio: String) {
        // Cleared so a page of the list being replaced is not appended to the new first page.
        urlLoadMore = ""
        val call = RTApi.invoke().searchWallpaper(keyword, ratio, page = 1)
        val myTrace = Firebase.performance.newTrace("api/search/wallpaper")
        myTrace?.start()
        call.enqueue(object : Callback<SearchWallpaper> {
            override fun onResponse(
                call: Call<SearchWallpaper>,
                response: Response<SearchWallpaper>
            ) {
                myTrace?.stop()
                val responseBody = response.body()
                // A null body leaves the list unchanged but still emits it, so observers leave
                // their loading state.
                responseBody?.let {
                    wallpapers?.value = it.data
                    urlLoadMore = it.next_page_url
                } ?: run { wallpapers?.value = wallpapers?.value }
            }

            override fun onFailure(call: Call<SearchWallpaper>, t: Throwable) {
                myTrace?.stop()
                // Emits an empty list so observers still leave their loading state.
                wallpapers?.value = arrayListOf()
            }
        })
    }

    fun loadMoreWallpaper() {
        val myTrace = Firebase.performance.newTrace("search_wallpaper_load_more")
        myTrace?.start()
        val requestUrl = urlLoadMore
        val call = RTApi.invoke().loadMoreWallpaper(urlLoadMore)
        call.enqueue(object : Callback<SearchWallpaper> {
            override fun onResponse(
                call: Call<SearchWallpaper>,
                response: Response<SearchWallpaper>
            ) {
                myTrace?.stop()
                // A page asked for before a refresh is dropped; the refresh's own reply notifies.
                if (urlLoadMore != requestUrl) return
                val responseBody = response.body()
                responseBody?.let {
                    // Pages are appended to the existing list only after a first page exists. The
                    // value is set again so observers are notified.
                    if (wallpapers?.value != null) {
                        val list = wallpapers?.value ?: arrayListOf()
                        list.addAll(it.data)
                        wallpapers?.value = list
                    }
                    urlLoadMore = it.next_page_url
                } ?: run { wallpapers?.value = wallpapers?.value }
            }

            override fun onFailure(call: Call<SearchWallpaper>, t: Throwable) {
                myTrace?.stop()
                // Re-emits the current value so observers can reset their load-more state.
                wallpapers?.value = wallpapers?.value
            }
        })
    }
}
