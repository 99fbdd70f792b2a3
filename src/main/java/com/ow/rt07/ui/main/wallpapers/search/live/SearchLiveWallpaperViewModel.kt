/*
 * Runs a live wallpaper search: a keyword starts a first-page query whose results replace the
 * LiveData list, and each load-more call fetches the stored next-page URL and appends to that
 * list. search resets paging and bumps a generation counter so load-more replies from an earlier
 * search are dropped. getSearchLiveWallpaper must run first to create the LiveData, or results are
 * discarded. Failures and empty bodies reassign the current value so observers are still notified.
 */
package com.ow.rt07.ui.main.wallpapers.search.live

import androidx.lifecycle.MutableLiveData

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.model.wallpaper.SearchLiveWallpaper
import com.ow.rt07.network.RTApi
import com.ow.rt07.ui.main.wallpapers.search.SearchWallpaperFragmentViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchLiveWallpaperViewModel : SearchWallpaperFragmentViewModel() {
    var wallpapers: MutableLiveData<ArrayList<LiveWallpaper>>? = null
    var urlLoadMore: String = ""
    /**
     * Load-more captures this value; if the user searches again before the reply (say 3 becomes
     * 4), that reply is ignored.
     */
    private var searchGeneration = 0
    var keyword = ""
    var ratio = "16:9"

    /**
     * With nothing loaded this returns a fresh empty list, so changes to it never reach the
     * LiveData.
     */
    val liveWallpapers: ArrayList<LiveWallpaper> get() {
        return wallpapers?.value ?: ArrayList()
    }

    fun search(text: String) {
        keyword = text
        urlLoadMore = ""
        searchGeneration++
        getDataSearchLiveWallpaper()
    }

    fun refresh() {
        search(keyword)
    }

    /**
     * Only the first call creates the LiveData and queries; with an empty keyword the query
     * returns early and the value stays null.
     */
    fun getSearchLiveWallpaper(): MutableLiveData<ArrayList<LiveWallpaper>> {
        if (wallpapers == null) {
            wallpapers = MutableLiveData()

            getDataSearchLiveWallpaper()
        }
        return wallpapers!!
    }

    private fun getDataSearchLiveWallpaper() {
        if (keyword.isEmpty()) {
            return
        }

        if (this.keyword.isEmpty()) {
            return
        }

        isLoading().value = true
        // Always page 1; later pages come from next_page_url.
        val call = RTApi.invoke().searchLiveWallpaper(keyword, ratio, 1)
        call.enqueue(object : Callback<SearchLiveWallpaper> {
            override fun onFailure(call: Call<SearchLiveWallpaper>, t: Throwable) {
                isLoading().value = false
                // Reassigning the same list re-notifies observers without changing it.
                wallpapers?.value = wallpapers?.value
            }

            override fun onResponse(
                call: Call<SearchLiveWallpaper>,
                response: Response<SearchLiveWallpaper>
            ) {
                isLoading().value = false
                response.body()?.let {
                    // Replaces instead of appending, since this is a new search.
                    wallpapers?.value = ArrayList(it.data)
                    urlLoadMore = it.next_page_url
                } ?: run {
                    wallpapers?.value = wallpapers?.value
                }
            }
        })
    }

    fun loadMoreLiveWallpaper() {
        if (urlLoadMore.isEmpty()) {
            return
        }
        val api = RTApi.invoke()

        val trace = Firebase.performance.newTrace("search_wallpaper_load_more")
        trace.start()
        val generation = searchGeneration

        api.loadMoreSearchLiveWallpaper(urlLoadMore).enqueue(object : Callback<SearchLiveWallpaper> {
            override fun onFailure(call: Call<SearchLiveWallpaper>, t: Throwable) {
                trace.stop()
                wallpapers?.value = wallpapers?.value
            }

            override fun onResponse(
                call: Call<SearchLiveWallpaper>,
                response: Response<SearchLiveWallpaper>
            ) {
                trace.stop()
                if (generation != searchGeneration) {
                    return
                }
                response.body()?.let {
                    // Appends in place and reassigns to notify observers; if no list exists yet
                    // the page is dropped while urlLoadMore still advances.
                    wallpapers?.value?.let { w ->
                        w.addAll(it.data)
                        wallpapers?.value = w
                    }
                    urlLoadMore = it.next_page_url
                } ?: run {
                    wallpapers?.value = wallpapers?.value
                }
            }
        })
    }
}
