/*
 * Keeps a paged list of category wallpapers in LiveData and fills it from the network. The first
 * read of wallpaper creates the LiveData and starts the first-page request. refresh clears the
 * list and the cursor, then asks again. loadMoreWallpaper appends the next page using the cursor
 * from the previous reply, so urlLoadMore is the state that links the two request paths. A
 * Firebase Performance trace times each call.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.wallpaper.CategoryWallpaper
import com.ow.rt07.model.wallpaper.DetailCategoryWallpaper
import com.ow.rt07.network.RTApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WallpaperViewModel : ViewModel() {

    private var wallpapers: MutableLiveData<ArrayList<DetailCategoryWallpaper>>? = null
    /**
     * The LiveData is created lazily, so only the first read starts a request; later reads return
     * the same object without fetching again.
     */
    val wallpaper
        get():MutableLiveData< ArrayList<DetailCategoryWallpaper>>? {
                if (wallpapers == null) {
                    wallpapers = MutableLiveData()
                    getDataWallpaper()
                }
                return wallpapers
        }

    fun listWallpapers(): ArrayList<DetailCategoryWallpaper> {
        // Returns an empty list when nothing has loaded yet or when wallpaper was never read.
        return wallpapers?.value ?: arrayListOf()
    }

    var ratio = "16:9"
    fun refresh(){
        // Changing the cursor makes any load-more reply still in flight see a different
        // urlLoadMore and drop itself.
        urlLoadMore = ""
        // Does nothing while the LiveData is still null, but the request below runs anyway.
        wallpapers?.value = arrayListOf()
        getDataWallpaper()
    }
    private fun getDataWallpaper() {
        val myTrace = Firebase.performance.newTrace("api/category/wallpaper")
        myTrace.start()
        // Always asks for page 1 with the current ratio; later pages go through loadMoreWallpaper.
        RTApi().getWallpaper(ratio, 1)
            .enqueue(object : Callback<CategoryWallpaper> {
                override fun onResponse(
                    call: Call<CategoryWallpaper>,
                    response: Response<CategoryWallpaper>
                ) {
                    myTrace.stop()
                    val res = response.body()
                    if (res != null) {
                        wallpapers?.value = res.data
                        urlLoadMore = res.load_more_category
                    } else {
                        // A reply with no body, such as one with an error status, empties the list
                        // instead of keeping the old items.
                        wallpapers?.value = arrayListOf()
                    }
                }

                override fun onFailure(call: Call<CategoryWallpaper>, t: Throwable) {
                    myTrace.stop()
                    wallpapers?.value = arrayListOf()
                    Log.e("Get Wallpaper Main", "" + t)

                }
            })
    }

    var urlLoadMore: String = ""
    fun loadMoreWallpaper(){
        val myTrace = Firebase.performance.newTrace("wallpaper_load_more")
        myTrace.start()
        // Captured so the reply can tell whether the cursor changed while it was pending.
        val requestUrl = urlLoadMore
        RTApi().loadMoreWallpaperMain(urlLoadMore).enqueue(object : Callback<CategoryWallpaper>{
            override fun onResponse(
                call: Call<CategoryWallpaper>,
                response: Response<CategoryWallpaper>
            ) {
                myTrace.stop()
                // A page asked for before a refresh is dropped; the refresh's reply notifies.
                if (urlLoadMore != requestUrl) return
                val res = response.body()
                if (res != null) {
                        if (res.data.isNotEmpty()) {
                            val temp = wallpapers?.value
                            if (temp != null) {
                                // Appends into the same list object and sets it back so observers
                                // are called.
                                temp.addAll(res.data)
                                wallpapers?.value = temp
                            }
                            urlLoadMore = res.load_more_category
                        } else {
                            // Re-sets the current value so observers are still called although no
                            // page was added; the cursor stays the same.
                            wallpapers?.value = wallpapers?.value
                        }
                    } else {
                        wallpapers?.value = wallpapers?.value
                    }
            }

            override fun onFailure(call: Call<CategoryWallpaper>, t: Throwable) {
                myTrace.stop()
                // A failed request leaves the list and the cursor unchanged and only notifies
                // observers again.
                wallpapers?.value = wallpapers?.value
            }

        })
    }

}
