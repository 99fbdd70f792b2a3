/*
 * Holds the paged list of live wallpaper categories and loads it from RTApi through Retrofit
 * callbacks. getData creates the LiveData on its first call and requests page one for the current
 * ratio. Later pages come from loadMoreLiveWallpaper, which follows the urlLoadMore cursor
 * returned by the previous response. refresh clears the cursor and the list, then requests page
 * one again. Each request runs inside a Firebase Performance trace, which is stopped in both the
 * success and failure callbacks.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.livewallpaper.CategoryLiveWallpaper
import com.ow.rt07.model.livewallpaper.ResponseCategoryLiveWallpaper
import com.ow.rt07.network.RTApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveWallpaperViewModel : ViewModel() {

    /**
     * Null until getData is first called; while it is null, callback results have nothing to
     * update and are dropped.
     */
    private var categories: MutableLiveData<ArrayList<CategoryLiveWallpaper>>? = null

    /**
     * Only the first call creates the LiveData and starts a fetch; later calls return the same
     * instance without a network request.
     */
    fun getData(): MutableLiveData<ArrayList<CategoryLiveWallpaper>> {
        return categories ?: MutableLiveData<ArrayList<CategoryLiveWallpaper>>().also {
            categories = it
            getDataCategoryLiveWallpaper()
        }
    }

    /**
     * Returns a new empty list when nothing is loaded, so callers never get null; otherwise it
     * returns the live list itself.
     */
    fun getCategories(): ArrayList<CategoryLiveWallpaper> = categories?.value ?: arrayListOf()

    fun refresh() {
        // Clearing the cursor first makes a load-more reply still in flight, if it was requested
        // with a non-empty cursor, fail its cursor check and be dropped.
        urlLoadMore = ""
        categories?.value = arrayListOf()
        getDataCategoryLiveWallpaper()
    }

    /**
     * Cursor for the next page, copied from load_more_category of the last successful response.
     */
    var urlLoadMore = ""
    var ratio = "16:9"

    /**
     * Loads the first page of live wallpaper categories for the current ratio.
     */
    private fun getDataCategoryLiveWallpaper() {
        val rtApi = RTApi()
        val trace = Firebase.performance.newTrace("category_live_wallpaper")
        trace.start()
        rtApi.getLiveWallpaper(ratio, 1)
            .enqueue(object : Callback<ResponseCategoryLiveWallpaper> {
                override fun onResponse(
                    call: Call<ResponseCategoryLiveWallpaper>,
                    response: Response<ResponseCategoryLiveWallpaper>
                ) {
                    trace.stop()
                    val basePhotos = response.body()
                    // A response without a body leaves both the list and the cursor unchanged, but
                    // still notifies observers.
                    basePhotos?.let { responses ->
                        categories?.value = responses.data
                        urlLoadMore = responses.load_more_category
                    } ?: run { categories?.value = categories?.value }
                }

                override fun onFailure(call: Call<ResponseCategoryLiveWallpaper>, t: Throwable) {
                    // couldn't connect to server
                    trace.stop()
                    // A failed first load publishes an empty list instead of keeping earlier data.
                    categories?.value = arrayListOf()
                    Log.e("Get Wallpaper Main", "" + t)
                }
            })
    }

    fun loadMoreLiveWallpaper() {
        val rtApi = RTApi()
        val trace = Firebase.performance.newTrace("load_more_live_wallpaper")
        trace.start()
        val requestUrl = urlLoadMore
        rtApi.loadMoreCategoryLiveWallpaper(urlLoadMore)
            .enqueue(object : Callback<ResponseCategoryLiveWallpaper> {
                override fun onResponse(
                    call: Call<ResponseCategoryLiveWallpaper>,
                    response: Response<ResponseCategoryLiveWallpaper>
                ) {
                    trace.stop()
                    // A page asked for before a refresh is dropped; the refresh's reply notifies.
                    if (urlLoadMore != requestUrl) return
                    val baseResponse = response.body()
                    baseResponse?.let { responses ->
                        categories?.value?.addAll(responses.data)
                        // addAll changes the list in place, and LiveData notifies observers only
                        // when a value is assigned, so the same list is set again to push the new
                        // items.
                        categories?.value = categories?.value
                        urlLoadMore = responses.load_more_category
                    } ?: run { categories?.value = categories?.value }
                }

                override fun onFailure(call: Call<ResponseCategoryLiveWallpaper>, t: Throwable) {
                    // couldn't connect to server
                    Log.e("Live Wallpaper", "load more error =" + t)
                    trace.stop()
                    // A failed page leaves the list and the cursor as they were but still notifies
                    // observers.
                    categories?.value = categories?.value
                }
            })
    }
}
