/*
 * Holds wallpaper search results for a tab as LiveData and fetches them through RTApi callbacks.
 * search resets paging and loads the first page, replacing the list; loadMoreWallpaper appends the
 * next page using the URL saved from the previous response. A counter, bumped on every search,
 * lets load-more responses for an earlier keyword be dropped. getSearchWallpaper must be called
 * before results arrive, because every write goes through wallpapers?.value and is skipped while
 * it is null.
 */
package com.ow.rt07.ui.main.wallpapers.search.wallpaper

import androidx.lifecycle.MutableLiveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.wallpaper.SearchWallpaper
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.network.RTApi
import com.ow.rt07.ui.main.wallpapers.search.SearchWallpaperFragmentViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchWallpaperTabViewModel: SearchWallpaperFragmentViewModel() {
    var wallpapers: MutableLiveData<ArrayList<WallpaperObject>>? = null
    var keyword = ""
    var urlLoadMore = ""
    var ratio = "16:9"
    /**
     * Incremented on each search; loadMoreWallpaper captures it to recognise stale responses.
     */
    private var searchGeneration = 0

    /**
     * Falls back to a fresh empty list, so adding to it when there is no data stores nothing.
     */
    val listWallpapers get() = wallpapers?.value ?: arrayListOf()
    fun search(text: String){
        keyword = text
        searchGeneration++
        urlLoadMore = ""
        getDataSearchWallpaper()
    }

    fun refresh() {
        search(keyword)
    }
    fun getSearchWallpaper(): MutableLiveData<ArrayList<WallpaperObject>> {
        if (wallpapers == null) {
            wallpapers = MutableLiveData<ArrayList<WallpaperObject>>()
        }
        return wallpapers!!
    }

    private fun getDataSearchWallpaper() {
        val api = RTApi()
        val myTrace = Firebase.performance.newTrace("api/search/wallpaper")
        myTrace.start()
        isLoading().value = true
        api.searchWallpaper(keyword, ratio, 1).enqueue(object : Callback<SearchWallpaper> {
            override fun onFailure(call: Call<SearchWallpaper>, t: Throwable) {
                myTrace.stop()
                // Re-assigns the current value so observers are notified that the request ended,
                // even though the list is unchanged.
                wallpapers?.value = wallpapers?.value
                isLoading().value = false
            }

            override fun onResponse(
                call: Call<SearchWallpaper>,
                response: Response<SearchWallpaper>
            ) {
                myTrace.stop()
                isLoading().value = false
                response.body()?.let {
                    // A new list replaces earlier results, unlike load-more, which appends to the
                    // existing one.
                    wallpapers?.value = ArrayList<WallpaperObject>().apply { addAll(it.data) }
                    urlLoadMore = it.next_page_url
                } ?: run { wallpapers?.value = wallpapers?.value }
            }

        })
    }

    fun loadMoreWallpaper() {
        val api = RTApi()
        val generation = searchGeneration
        val myTrace = Firebase.performance.newTrace("search_wallpaper_load_more")
        myTrace.start()
        api.loadMoreWallpaper(urlLoadMore).enqueue(object : Callback<SearchWallpaper> {
            override fun onFailure(call: Call<SearchWallpaper>, t: Throwable) {
                myTrace.stop()
                wallpapers?.value = wallpapers?.value
            }

            override fun onResponse(
                call: Call<SearchWallpaper>,
                response: Response<SearchWallpaper>
            ) {
                myTrace.stop()
                // If search ran after this request began, the page belongs to an older keyword and
                // is discarded.
                if (generation != searchGeneration) return
                response.body()?.let {
                    // Appends in place and re-assigns the same instance to notify observers; with
                    // no list yet, nothing is added but urlLoadMore still advances.
                    wallpapers?.value?.apply {
                        addAll(it.data)
                        wallpapers?.value = this
                    }
                    urlLoadMore = it.next_page_url
                } ?: run { wallpapers?.value = wallpapers?.value }
            }

        })
    }
}
