/*
 * Keeps ringtone categories and a paged popular-ringtone list in LiveData, filled by asynchronous
 * Retrofit calls that each start a Firebase Performance trace. getCategory and getPopular create
 * their LiveData lazily and start the first fetch. Until they run, callbacks write to null holders
 * and their results are dropped. urlLoadMore carries the paging cursor: the first popular page
 * sets it, each non-empty extra page advances it, and refresh clears it. On failure the code
 * publishes an empty list or re-publishes the current one, so observers still see loading end.
 */
package com.ow.rt07.ui.main.ringtones

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.model.ringtone.DataRingtone
import com.ow.rt07.model.ringtone.PopularRingtone
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.model.wallpaper.MenuWallpaper
import com.ow.rt07.network.RTApi
import com.ow.rt07.utils.base.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RingtonesViewModel : BaseViewModel() {
    var categories: MutableLiveData<ArrayList<CategoryRingtone>>? = null
    var populars: MutableLiveData<ArrayList<Ringtone>>? = null
    var currentPosition = 0
    /**
     * Only a non-blank keyword from getDataSuggestKeyword replaces this value, so it stays empty
     * until one arrives.
     */
    var suggestion: String = ""

    var urlLoadMore = ""
    var realCurrentIndexPlaying : Int = 0
    fun refresh()
    {
        // Cleared so no old next-page link survives. getDataPopular sets it again when the first
        // page returns.
        urlLoadMore = ""
        // These reloads post into the existing LiveData holders. If refresh runs before the
        // getters, the results are lost.
        getDataAllCategory()
        getDataPopular()
    }
    fun getCategory() : MutableLiveData<ArrayList<CategoryRingtone>>?
    {
        if(categories == null)
        {
            categories = MutableLiveData()
            getDataAllCategory()
        }
        return categories
    }
    fun listCategory() : ArrayList<CategoryRingtone>
    {
        // When nothing has loaded, it returns a new empty list that is not stored, so callers need
        // no null check.
        return  categories?.value ?: ArrayList()
    }
    fun getPopular() : MutableLiveData<ArrayList<Ringtone>>?
    {
        if(populars == null)
        {
            populars = MutableLiveData()
            getDataPopular()
        }
        return populars
    }
    fun ringtones(): ArrayList<Ringtone>
    {
        return populars?.value ?: ArrayList()
    }
    fun getRingtone(index: Int): Ringtone?
    {
        // Returns null when the list is empty or the index is at or past its size. For example,
        // with 3 ringtones, index 3 gives null.
        if(ringtones().size   > 0 && index < ringtones().size)
            return ringtones()[index]
        return null
    }
    private fun getDataAllCategory() {
        val api = RTApi.invoke()
        val myTrace: Trace = Firebase.performance.newTrace("api/category/get_all")
        myTrace.start()
        api.getAllCategory("1").enqueue(object : Callback<DataRingtone> {
            override fun onResponse(call: Call<DataRingtone>, response: Response<DataRingtone>) {
                myTrace.stop()
                val data = response.body()
                data?.let {
                    // Only a non-null body replaces the list. A response without a body leaves the
                    // current value as it was.
                    categories?.value = data.data
                }
            }

            override fun onFailure(call: Call<DataRingtone>, t: Throwable) {
                // An empty list tells observers that loading ended, even though nothing arrived.
                categories?.value = ArrayList()
            }
        })
    }
    private fun getDataPopular() {
        val api = RTApi.invoke()
        val myTrace: Trace = Firebase.performance.newTrace("api/ringtone/popular")
        myTrace.start()
        api.getPopular().enqueue(object : Callback<PopularRingtone> {
            override fun onResponse(call: Call<PopularRingtone>, response: Response<PopularRingtone>) {
                myTrace.stop()
                val data = response.body()
                data?.let {
                    populars?.value = data.data
                    // This link is what loadMoreRingtone requests next.
                    urlLoadMore = it.next_page_url
                    Log.e("RINGTONE", "url more = $urlLoadMore")
                }
                // A response without a body ends the load as a failure does.
                if (data == null) populars?.value = ArrayList()
            }

            override fun onFailure(call: Call<PopularRingtone>, t: Throwable) {
                populars?.value = ArrayList()
            }
        })
    }
    fun getDataSuggestKeyword() {
        val api = RTApi.invoke()
        val myTrace: Trace = Firebase.performance.newTrace("api/keyword-suggest")
        myTrace.start()
        api.getKeywordSuggest("ringtone").enqueue(object : Callback<MenuWallpaper> {
            override fun onResponse(call: Call<MenuWallpaper>, response: Response<MenuWallpaper>) {
                myTrace.stop()
                val data = response.body()
                data?.let {
                    // A blank keyword is ignored, so the previous suggestion is kept.
                    if(it.data.keyword.isNotBlank())
                        suggestion = it.data.keyword
                }
            }

            override fun onFailure(call: Call<MenuWallpaper>, t: Throwable) {
            }
        })
    }
    fun loadMoreRingtone()
    {
        val api = RTApi.invoke()
        val myTrace: Trace = Firebase.performance.newTrace("ringtone_popular_load_more")
        myTrace.start()
        api.loadMoreRingtone(urlLoadMore).enqueue(object : Callback<PopularRingtone> {
            override fun onResponse(call: Call<PopularRingtone>, response: Response<PopularRingtone>) {
                myTrace.stop()
                val data = response.body()
                data?.let {
                    // A non-empty page is appended in place to the same ArrayList, and that list
                    // is set again so observers fire. For example, 20 held plus 20 fetched gives
                    // 40. The cursor advances only here, so an empty page keeps the old URL.
                    if(it.data.size > 0)
                    {
                        // If no list is held yet, this page is dropped, but urlLoadMore still
                        // advances.
                        populars?.value?.let { list->
                            list.addAll(data.data)
                            populars?.value = list
                        }
                        urlLoadMore = it.next_page_url
                    }
                    else
                    {
                        // Re-post the current list so observers are notified
                        populars?.value = populars?.value
                    }
                    Log.e("RINGTONE", "url more = $urlLoadMore")

                }
                // A response without a body still tells observers that loading ended.
                if (data == null) populars?.value = populars?.value
            }

            override fun onFailure(call: Call<PopularRingtone>, t: Throwable) {
                Log.e("error", "$t")
                // Re-posting the unchanged list lets observers know the load-more attempt has
                // finished.
                populars?.value = populars?.value
            }
        })
    }
}
