/*
 * Loads a category's wallpaper list over the network through RTApi and publishes it as LiveData,
 * then appends further pages on request. getWallpaper creates the LiveData once and starts the
 * first fetch. refresh drops any pending page request, clears the list and fetches again.
 * loadMoreWallpaper follows the URL the last response returned. One isLoading flag covers every
 * request, so only one runs at a time.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper.seeall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.ow.rt07.model.wallpaper.CateWallpaper
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.network.RTApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryWallpaperViewModel : ViewModel() {
    var wallpapers: MutableLiveData<ArrayList<WallpaperObject>>? =
        null
    var isLoading = false
    /**
     * Next-page URL taken from the last successful response; empty until then and after refresh.
     */
    var urlLoadMore = ""
    private var loadMoreCall: Call<CateWallpaper>? = null
    /**
     * Only the first call fetches; later calls return the same LiveData and ignore url.
     */
    fun getWallpaper(url: String): LiveData<ArrayList<WallpaperObject>> {
        if (wallpapers == null) {
            wallpapers =
                MutableLiveData()
            getDataCategoryWallpaper(url)
        }
        return wallpapers!!
    }

    fun refresh(url: String) {
        // Does nothing before getWallpaper has created the LiveData.
        if (wallpapers == null) return
        // Cancelling clears isLoading so the fetch below can run; a first-page fetch still in
        // flight is not cancelled, keeps isLoading true and makes that fetch return early.
        loadMoreCall?.let {
            it.cancel()
            loadMoreCall = null
            isLoading = false
        }
        urlLoadMore = ""
        wallpapers?.value = arrayListOf()
        getDataCategoryWallpaper(url)
    }

    private fun getDataCategoryWallpaper(url: String) {
        if (isLoading) return
        isLoading = true
        val api: RTApi = RTApi()
        val myTrace: Trace = Firebase.performance.newTrace("see_all_wallpaper")
        myTrace.start()
        api.getCateWallpaper(url).enqueue(object : Callback<CateWallpaper> {
            override fun onResponse(
                call: Call<CateWallpaper>,
                response: Response<CateWallpaper>
            ) {
                myTrace.stop()
                val body: CateWallpaper? = response.body()
                if (body != null) {
                    // Replaces the whole list, unlike the append in loadMoreWallpaper.
                    wallpapers?.value = body.data
                    urlLoadMore = body.load_more_item
                } else {
                    // Re-emits the unchanged value so observers leave their loading state.
                    wallpapers?.value = wallpapers?.value
                }
                isLoading = false
            }

            override fun onFailure(call: Call<CateWallpaper>, t: Throwable) {
                myTrace.stop()
                // A failed first page shows as an empty list.
                wallpapers?.setValue(arrayListOf())
                isLoading = false
            }
        })
    }

    fun listWallpapers(): ArrayList<WallpaperObject> =
        wallpapers?.value ?: arrayListOf()

    fun loadMoreWallpaper() {
        if (isLoading) return
        val api: RTApi = RTApi()
        val myTrace: Trace = Firebase.performance.newTrace("category_wallpaper_load_more")
        myTrace.start()
        isLoading = true
        loadMoreCall = api.loadMoreWallpaperCategory(urlLoadMore)
        loadMoreCall?.enqueue(object : Callback<CateWallpaper> {
            override fun onResponse(
                call: Call<CateWallpaper>,
                response: Response<CateWallpaper>
            ) {
                myTrace.stop()
                // A call cancelled by refresh stops here and leaves loadMoreCall and isLoading
                // alone, since refresh already reset them.
                if (call.isCanceled) return
                loadMoreCall = null
                val body: CateWallpaper? = response.body()
                if (body != null) {
                    // Append the next page to the current list and republish it
                    wallpapers?.value?.let { arrayList ->
                        arrayList.addAll(body.data)
                        wallpapers?.setValue(arrayList)
                    }
                    urlLoadMore = body.load_more_item
                } else {
                    wallpapers?.setValue(wallpapers?.value)
                }
                isLoading = false
            }

            override fun onFailure(call: Call<CateWallpaper>, t: Throwable) {
                myTrace.stop()
                if (call.isCanceled) return
                loadMoreCall = null
                // Re-emits the unchanged list so observers can leave their loading state.
                wallpapers?.setValue(wallpapers?.value)
                isLoading = false
            }
        })
    }
}
