/*
 * Keeps a paged ringtone list for one category as LiveData. getRingtoneCategory creates the list
 * on first use and loads the first page for category_id, so category_id must be set before that
 * call. refresh reloads the first page. loadMoreRingtone appends the page at urlLoadMore, and each
 * successful response stores the next page URL. The helpers read the current list, filter out ad
 * entries, or return one item by index.
 */
package com.ow.rt07.ui.main.ringtones.category

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.ringtone.PopularRingtone
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.network.RTApi
import com.ow.rt07.utils.base.BaseViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailCategoryViewModel : BaseViewModel() {

    var ringtones: MutableLiveData<ArrayList<Ringtone>>? = null
    var currentPosition = 0
    var category_id: Int = 0
    var realCurrentIndexPlaying = 0
    /**
     * This holds the next page URL from the last successful response. It is empty until the first
     * page arrives and is cleared again by refresh.
     */
    var urlLoadMore = ""

    fun refresh() {
        // Clearing it first means an older next-page URL can't be used while the new first page is
        // in flight.
        urlLoadMore = ""
        getDataRingtone()
    }

    fun listRingtones(): ArrayList<Ringtone> {
        return ringtones?.value ?: ArrayList()
    }

    fun listRingtonesNotAds(): ArrayList<Ringtone> {
        // Ad entries are dropped, so indexes here differ from listRingtones. For [song, ad, song],
        // the second song is at index 1 here but at index 2 there.
        val list = ArrayList(listRingtones().filter { !it.isAds })
        return list
    }

    fun getRingtone(cPosition: Int): Ringtone? {
        // An index at or past the end gives null. For example, cPosition 5 on a 5-item list
        // returns null.
        if (listRingtones().size > 0 && cPosition < listRingtones().size) {
            return listRingtones()[cPosition]
        } else {
            return null
        }
    }

    fun getRingtoneCategory(): MutableLiveData<ArrayList<Ringtone>>? {
        if (ringtones == null) {
            ringtones = MutableLiveData()
            getDataRingtone()
        }
        return ringtones
    }

    private fun getDataRingtone() {
        val mRequest = RTApi()
        val traceRingtone = Firebase.performance.newTrace("api/ringtone/get_ringtone_in_category")
        traceRingtone.start()
        // This always requests page 1. Later pages come through loadMoreRingtone using the URL
        // returned here.
        mRequest.getRingtoneInCategory(category_id, 1).enqueue(object : Callback<PopularRingtone> {
            override fun onResponse(call: Call<PopularRingtone>, response: Response<PopularRingtone>) {
                traceRingtone.stop()
                val body = response.body()
                if (body != null) {
                    ringtones?.value = (body.data)
                    // This replaces urlLoadMore so the next loadMoreRingtone fetches the page
                    // after this one.
                    urlLoadMore = body.next_page_url
                } else {
                    ringtones?.value = arrayListOf()
                }
            }

            override fun onFailure(call: Call<PopularRingtone>, t: Throwable) {
                // postValue queues the empty list for the main thread instead of setting it at
                // once.
                ringtones?.postValue(arrayListOf())
            }
        })
    }

    fun loadMoreRingtone() {
        val mRequest = RTApi()
        val traceLoadMore = Firebase.performance.newTrace("category_ringtone_load_more")
        traceLoadMore.start()
        mRequest.loadMoreRingtone(urlLoadMore).enqueue(object : Callback<PopularRingtone> {
            override fun onResponse(call: Call<PopularRingtone>, response: Response<PopularRingtone>) {
                traceLoadMore.stop()
                val body = response.body()
                if (body != null) {
                    val oldPostList = ringtones?.value
                    // The existing list is changed in place and then set again so observers are
                    // notified. If there is no list yet, the page is dropped, but urlLoadMore
                    // still advances.
                    if (oldPostList != null) {
                        oldPostList.addAll(body.data)
                        ringtones?.value = oldPostList
                    }
                    urlLoadMore = body.next_page_url
                } else {
                    // This sets the current list again, or an empty one if there is none.
                    // Observers are notified, and urlLoadMore stays unchanged.
                    ringtones?.value = ringtones?.value ?: ArrayList()
                }
            }

            override fun onFailure(call: Call<PopularRingtone>, t: Throwable) {
                Log.e("error", t.toString())
                val oldPostList = ringtones?.value
                if (oldPostList != null) {
                    // Re-emit the current list so observers are notified
                    ringtones?.value = oldPostList
                } else {
                    ringtones?.value = ArrayList()
                }
            }
        })
    }
}
