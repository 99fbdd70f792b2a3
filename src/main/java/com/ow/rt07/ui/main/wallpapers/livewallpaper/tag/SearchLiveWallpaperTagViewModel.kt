/*
 * Holds the tag search results in one LiveData together with the next-page URL, and loads pages
 * through RTApi. getLiveWallpaper creates the LiveData and starts the page-1 request only once.
 * refresh clears urlLoadMore and requests page 1 again, which replaces the list.
 * loadMoreLiveWallpaper appends the page at urlLoadMore. Each callback path that leaves the list
 * unchanged sets its current value again, so observers still get an update and can end their
 * loading state.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.model.wallpaper.SearchLiveWallpaper
import com.ow.rt07.network.RTApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchLiveWallpaperTagViewModel : ViewModel() {
    /**
     * Null until getLiveWallpaper runs, and until then the callbacks' writes through ?. are
     * dropped.
     */
    var liveWallpapers: MutableLiveData<ArrayList<LiveWallpaper>>? = null
    /**
     * The next_page_url of the last page received. It is empty before the first response and after
     * refresh.
     */
    var urlLoadMore = ""
    fun getWallpapers(): ArrayList<LiveWallpaper> {
        // Returns a new empty list when nothing has loaded, not one tied to the LiveData.
        return liveWallpapers?.value ?: ArrayList()
    }

    fun refresh(keyword: String, ratio: String) {
        urlLoadMore = ""
        getDataSearchLiveWallpaper(keyword, ratio)
    }

    fun getLiveWallpaper(keyword: String, ratio: String): LiveData<ArrayList<LiveWallpaper>> {
        if (liveWallpapers == null) {
            liveWallpapers = MutableLiveData()
            getDataSearchLiveWallpaper(keyword, ratio)
        }
        return liveWallpapers!!
    }

    private fun getDataSearchLiveWallpaper(keyword: String, ratio: String) {
        RTApi()
            .searchLiveWallpaper(keyword, ratio, 1)
            .enqueue(object : Callback<SearchLiveWallpaper> {
                override fun onResponse(
                    call: Call<SearchLiveWallpaper>,
                    response: Response<SearchLiveWallpaper>
                ) {
                    val wallpapers = response.body()
                    if (wallpapers != null) {
                        val items = wallpapers.data
                        // Page 1 replaces the whole list, which drops pages appended earlier.
                        liveWallpapers?.value = items
                        urlLoadMore = wallpapers.next_page_url
                    } else {
                        // No body: the unchanged value is set again so the loading view is dismissed.
                        liveWallpapers?.value = liveWallpapers?.value
                    }
                }

                override fun onFailure(call: Call<SearchLiveWallpaper>, t: Throwable) {
                    // A failed page-1 request shows an empty list.
                    liveWallpapers?.value = ArrayList()
                }
            })
    }

    fun loadMoreLiveWallpaper() {
        if (urlLoadMore.isEmpty()) {
            return
        }
        val api = RTApi()
        // Keeps the URL this request was made for, to be compared when the response arrives.
        val requestUrl = urlLoadMore
        // Stopped in both onResponse and onFailure, so the trace covers the whole request.
        val myTrace = Firebase.performance.newTrace("search_wallpaper_load_more")
        myTrace.start()
        api
            .loadMoreSearchLiveWallpaper(urlLoadMore)
            .enqueue(object : Callback<SearchLiveWallpaper> {
                override fun onResponse(
                    call: Call<SearchLiveWallpaper>,
                    response: Response<SearchLiveWallpaper>
                ) {
                    myTrace.stop()
                    val wallpapers = response.body()
                    // A response is dropped if urlLoadMore changed while it was in flight. For
                    // example, page 2 is requested with URL A, a refresh sets urlLoadMore to "",
                    // and the page then arrives: "" is not A, so it is not appended to the
                    // refreshed list.
                    if (wallpapers != null && urlLoadMore == requestUrl) {
                        val items = liveWallpapers?.value
                        if (items != null) {
                            // The list is changed in place and then set again so that observers
                            // are notified.
                            items.addAll(wallpapers.data)
                            liveWallpapers?.value = items
                        }
                        urlLoadMore = wallpapers.next_page_url
                    } else if (wallpapers == null) {
                        liveWallpapers?.value = liveWallpapers?.value
                    }
                }

                override fun onFailure(call: Call<SearchLiveWallpaper>, t: Throwable) {
                    myTrace.stop()
                    liveWallpapers?.value = liveWallpapers?.value
                }
            })
    }
}
