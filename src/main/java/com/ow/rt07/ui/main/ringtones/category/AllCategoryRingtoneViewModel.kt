/*
 * Holds the full list of ringtone categories as LiveData and fetches it over the network.
 * getCategory creates the LiveData on its first call and starts the request. The Retrofit callback
 * then sets the value to the response data, or to an empty list on a null body or a failure. A
 * refresh before getCategory runs still sends a request, but the result is discarded because
 * categories is still null.
 */
package com.ow.rt07.ui.main.ringtones.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.model.ringtone.DataRingtone
import com.ow.rt07.network.RTApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllCategoryRingtoneViewModel : ViewModel() {
    var categories: MutableLiveData<ArrayList<CategoryRingtone>>? = null

    fun refresh() {
        getDataAllCategory()
    }

    fun getCategory(): MutableLiveData<ArrayList<CategoryRingtone>>? {
        if (categories == null) {
            categories = MutableLiveData()
            getDataAllCategory()
        }
        return categories
    }

    fun listCategory(): ArrayList<CategoryRingtone> {
        // This returns a fresh empty list when the LiveData is missing or has no value yet, so
        // callers never get null.
        return categories?.value ?: ArrayList()
    }

    private fun getDataAllCategory() {
        val mRequest = RTApi()
        val traceAllCategory = Firebase.performance.newTrace("api/category/get_all")
        traceAllCategory.start()
        mRequest.getAllCategory("2").enqueue(object : Callback<DataRingtone> {
            override fun onResponse(call: Call<DataRingtone>, response: Response<DataRingtone>) {
                traceAllCategory.stop()
                val body = response.body()
                if (body != null) {
                    // Setting value directly relies on Retrofit's Android default of delivering
                    // callbacks on the main thread.
                    categories?.value = (body.data)
                } else {
                    // A null body gives observers an empty list, as a failure does.
                    categories?.value = ArrayList()
                }
            }

            override fun onFailure(call: Call<DataRingtone>, t: Throwable) {
                categories?.value = ArrayList()
            }
        })
    }
}
