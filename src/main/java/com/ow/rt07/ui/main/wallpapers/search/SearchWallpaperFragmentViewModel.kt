/*
 * Holds the loading flag shared by the wallpaper search tabs and a list of suggested keywords
 * fetched from the server. The suggestKeyword getter creates the suggestion LiveData lazily and
 * starts one asynchronous RTApi request, timed by a Firebase Performance trace that both callbacks
 * stop. The reply fills the list once, with the comma-separated keywords, or with an empty list on
 * failure or when the body has no keywords. The suggestion property only reads the current value
 * and falls back to a new empty list.
 */
package com.ow.rt07.ui.main.wallpapers.search

import androidx.lifecycle.MutableLiveData
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.wallpaper.MenuWallpaper
import com.ow.rt07.network.RTApi
import com.ow.rt07.utils.base.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class SearchWallpaperFragmentViewModel : BaseViewModel() {

    // Loading flag of the search tabs; observers test it with if (it), so it starts as false.
    private val loading = MutableLiveData(false)
    fun isLoading(): MutableLiveData<Boolean> = loading

    // Created and fetched on first access
    private var suggestKeywordData: MutableLiveData<ArrayList<String>>? = null
    /**
     * Only the first read starts a request; later reads return the same instance without fetching
     * again.
     */
    val suggestKeyword: MutableLiveData<ArrayList<String>>?
        get() {
            if (suggestKeywordData == null) {
                suggestKeywordData = MutableLiveData()
                getDataSuggestKeyword()
            }
            return suggestKeywordData
        }

    val suggestion: ArrayList<String>
        get() {
            return suggestKeywordData?.value ?: arrayListOf()
        }

    private fun getDataSuggestKeyword() {
        val resolver = RTApi()
        val suggestKeywordTrace = Firebase.performance.newTrace("api/keyword-suggest")
        suggestKeywordTrace.start()
        val call = resolver.getKeywordSuggest("wallpaper")
        call.enqueue(object : Callback<MenuWallpaper> {
            override fun onResponse(
                call: Call<MenuWallpaper>,
                response: Response<MenuWallpaper>
            ) {
                suggestKeywordTrace.stop()
                // Only the first stored reply counts. The keyword string is split on commas with
                // no trimming, so "sky, car" becomes ["sky", " car"].
                if (suggestKeywordData?.value == null) {
                    val response = response.body()?.data
                    if (response != null) {
                        response.keyword?.let { key: String ->
                            val store = key.split(",")
                            val data = arrayListOf<String>()
                            data.addAll(store)
                            suggestKeywordData?.value = data
                        }
                    }
                    // A reply without keywords stores an empty list, as a failure does, so
                    // observers still receive a value.
                    if (suggestKeywordData?.value == null) suggestKeywordData?.value = arrayListOf()
                }
            }

            override fun onFailure(call: Call<MenuWallpaper>, t: Throwable) {
                suggestKeywordTrace.stop()
                suggestKeywordData?.value = arrayListOf()
            }
        })
    }
}
