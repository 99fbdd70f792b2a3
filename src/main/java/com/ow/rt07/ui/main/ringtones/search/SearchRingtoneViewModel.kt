/*
 * Holds ringtone search results and the category list as LiveData, filled by Retrofit callbacks
 * from RTApi, and each request runs inside a Firebase Performance trace. A search
 * (setKeywordSearch or refresh) replaces the results and stores next_page_url. loadMoreRingtone
 * then appends the page at that URL to the same list, so it relies on an earlier search having set
 * the URL. searchGeneration and a list-identity check drop responses that arrive after a newer
 * search has started. getSearchRingtone must be called before results arrive, because callbacks
 * write through a nullable field and do nothing while it is null.
 */
package com.ow.rt07.ui.main.ringtones.search

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.model.ringtone.DataRingtone
import com.ow.rt07.model.ringtone.PopularRingtone
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.network.RTApi
import com.ow.rt07.utils.base.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchRingtoneViewModel : BaseViewModel() {
    internal var ringtones: MutableLiveData<ArrayList<Ringtone>>? = null
    var categories: MutableLiveData<ArrayList<CategoryRingtone>>? = null
    var currentPosition: Int = 0
    var urlLoadMore: String = ""
    /**
     * Each search increments this, and its callbacks keep their own copy to compare against it.
     */
    private var searchGeneration: Int = 0
    fun setKeywordSearch(keyword: String) {
        getDataSearchRingtone(keyword)
    }

    fun getSearchRingtone(): MutableLiveData<ArrayList<Ringtone>> {
        if (ringtones == null) ringtones = MutableLiveData()
        return ringtones as MutableLiveData<ArrayList<Ringtone>>
    }

    fun listRingtones(): ArrayList<Ringtone> {
        // The fallback list is not stored, so anything added to it is lost.
        return ringtones?.value ?: ArrayList()
    }

    /**
     * Returns null when the list is empty or the index is past the end; for example, with 3 items,
     * position 3 gives null.
     */
    fun getRingtone(currentPosition: Int): Ringtone? {
        return if (listRingtones().size > 0 && currentPosition < listRingtones().size) {
            listRingtones()[currentPosition]
        } else {
            null
        }
    }

    fun refresh(keyword: String) {
        getDataSearchRingtone(keyword)
    }

    private fun getDataSearchRingtone(keyword: String) {
        val api = RTApi()
        val myTrace = Firebase.performance.newTrace("api/ringtone/search")
        myTrace.start()
        // Example: search A takes generation 1 and search B takes 2. When A's late response
        // arrives, it sees 1 != 2 and returns without writing.
        val generation = ++searchGeneration
        api.searchRingtone(keyword).enqueue(object : Callback<PopularRingtone> {
            override fun onFailure(
                call: Call<PopularRingtone>,
                t: Throwable
            ) {
                // A failure of a superseded search must not clear the current results either.
                if (generation != searchGeneration) return
                ringtones?.value = ArrayList()
            }

            override fun onResponse(
                call: Call<PopularRingtone>,
                response: Response<PopularRingtone>
            ) {
                // The trace stops before the generation check, so superseded responses still close
                // their trace.
                myTrace.stop()
                // A response with no body ends the search like a failure: an empty list, the
                // next-page URL unchanged.
                if (generation != searchGeneration) return
                response.body()?.let { it ->
                    ringtones?.value = it.data
                    urlLoadMore = it.next_page_url
                } ?: run { ringtones?.value = ArrayList() }
            }
        })
    }

    fun loadMoreRingtone() {
        val api = RTApi()
        val myTrace = Firebase.performance.newTrace("search_ringtone_load_more")
        myTrace.start()
        // Captures the list instance at the start. A new search installs a different instance,
        // while appending below mutates this same one, so back-to-back load-mores still pass the
        // check.
        val listAtStart = ringtones?.value
        api.loadMoreRingtone(urlLoadMore).enqueue(object : Callback<PopularRingtone> {
            override fun onFailure(call: Call<PopularRingtone>, t: Throwable) {
                Log.e("error", "$t")
                // Reassigning the same value notifies observers again without changing the data.
                ringtones?.value = ringtones?.value
            }

            override fun onResponse(
                call: Call<PopularRingtone>,
                response: Response<PopularRingtone>
            ) {
                myTrace.stop()
                // The comparison uses reference identity, so a page requested before a newer
                // search is dropped rather than appended to the new results.
                if (ringtones?.value !== listAtStart) return
                response.body()?.let {
                    ringtones?.value?.let { list ->
                        list.addAll(it.data)
                        // Setting the mutated list back onto the LiveData is what makes observers
                        // see the appended items.
                        ringtones?.value = list
                    }
                    urlLoadMore = it.next_page_url
                } ?: run { ringtones?.value = ringtones?.value }
            }
        })
    }

    fun getCategory(): MutableLiveData<ArrayList<CategoryRingtone>> {
        if (categories == null) {
            categories = MutableLiveData()
            // The fetch starts only on the first call, when the LiveData is created; later calls
            // return the cached holder.
            getDataAllCategory()
        }
        return categories as MutableLiveData<ArrayList<CategoryRingtone>>
    }

    fun listCategory(): ArrayList<CategoryRingtone> {
        return categories?.value ?: ArrayList()
    }

    private fun getDataAllCategory() {
        val api = RTApi()
        val myTrace = Firebase.performance.newTrace("api/category/get_all")
        myTrace.start()
        api.getAllCategory("2").enqueue(object : Callback<DataRingtone> {
            override fun onFailure(call: Call<DataRingtone>, t: Throwable) {
                // A failure posts an empty list, but a response without a body leaves categories
                // unchanged.
                categories?.value = ArrayList()
            }

            override fun onResponse(
                call: Call<DataRingtone>,
                response: Response<DataRingtone>
            ) {
                myTrace.stop()
                response.body()?.let {
                    categories?.value = it.data
                }
            }
        })
    }

}
