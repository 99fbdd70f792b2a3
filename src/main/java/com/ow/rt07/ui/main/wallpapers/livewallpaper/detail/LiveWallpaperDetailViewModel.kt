/*
 * Holds a list of live wallpapers handed in from an intent and extends it page by page from a
 * server URL. getDataFromIntent must run first: it creates the LiveData, sets the list and stores
 * the next-page URL. loadMoreLiveWallpaper then checks the scroll position, the URL and an
 * in-flight flag before it enqueues a Retrofit call. On success the new items are appended to the
 * same list and the URL advances; on failure the value is only reassigned.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.detail

import android.util.Log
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

class LiveWallpaperDetailViewModel : ViewModel() {
    /**
     * Stays null until getDataFromIntent runs; until then getWallpaperItems returns a fresh empty
     * list.
     */
    var wallpapers: MutableLiveData<ArrayList<LiveWallpaper>>? = null

    /**
     * An empty value means there are no more pages, and loading stops at the guard below.
     */
    var urlLoadMore = ""

    /**
     * Blocks overlapping requests; both callbacks reset it.
     */
    var isLoading = false

    fun getDataFromIntent(items : ArrayList<LiveWallpaper>, nextUrl : String) : MutableLiveData<ArrayList<LiveWallpaper>>{
        Log.e("Live", "items size = ${items.size} -- nextUrl = ${nextUrl}")

        this.urlLoadMore = nextUrl
        if (wallpapers == null){
            wallpapers = MutableLiveData()
        }
        // Replaces the whole list, so a later call drops any pages loaded before it.
        wallpapers?.value = items
        return this!!.wallpapers!!
    }

    fun getWallpaperItems () : ArrayList<LiveWallpaper> {
        return wallpapers?.value ?: ArrayList()
    }

    fun loadMoreLiveWallpaper(position: Int){

        Log.e("Live", "load more position = ${position}")


        // Paging fires from the second-to-last item onward. With 20 items that is position 18 or later,
        // so a scroll that skips past it still triggers a load.
        if (position < getWallpaperItems().size - 2){
            Log.e("Live", "chua den vi tri")
            return
        }

        if (urlLoadMore.isEmpty()){
            Log.e("Live", "urlLoadMore.isEmpty()")
            return
        }
        if (isLoading){
            Log.e("Live", "isLoading")
            return
        }

        isLoading = true
        val api = RTApi()
        Log.e("Live", "load more")


        // Times exactly one request; both callbacks stop it.
        val myTrace = Firebase.performance.newTrace("load_more_live_wallpaper")
        myTrace.start()

        api.loadMoreLiveWallpaper(urlLoadMore).enqueue(object : Callback<ResponseMoreLiveWallpaper> {
            override fun onResponse(call: Call<ResponseMoreLiveWallpaper>, response: Response<ResponseMoreLiveWallpaper>) {

                isLoading = false
                myTrace.stop()
                Log.e("Live", "load more xong")

                response.body()?.let {
                    // Appends in place to the list observers already hold.
                    wallpapers?.value?.addAll(it.data)
                    // Assigns the same reference back only so observers get notified.
                    wallpapers?.value = wallpapers?.value
                    // The next-page URL comes from the response; an empty one ends paging.
                    urlLoadMore = it.load_more_item
                }
            }

            override fun onFailure(call: Call<ResponseMoreLiveWallpaper>, t: Throwable) {

                Log.e("Live Wallpaper", "load more error =${t}")
                myTrace.stop()
                isLoading = false
                // Re-emits the unchanged list so observers still get a callback after a failed
                // request.
                wallpapers?.value = wallpapers?.value
            }
        })
    }
}
