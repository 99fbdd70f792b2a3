/*
 * Holds a live wallpaper category response (status code, message, a load_more_category string and
 * a list of CategoryLiveWallpaper items) and converts it to and from a Parcel. writeToParcel
 * writes the fields in a fixed order, and the nested Creator, exposed as CREATOR, reads them back
 * in that same order, so the two methods must change together.
 */
package com.ow.rt07.model.livewallpaper

import android.os.Parcel
import android.os.Parcelable

data class ResponseCategoryLiveWallpaper(
    val code: Int = 0,
    val message: String = "",
    val load_more_category: String = "",
    val data: ArrayList<CategoryLiveWallpaper> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(load_more_category)
        // The item count goes before the items so the reader knows how many to rebuild; for two
        // items the parcel holds code, message, load_more_category, 2, then each item's own
        // fields.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResponseCategoryLiveWallpaper> {
        override fun createFromParcel(parcel: Parcel): ResponseCategoryLiveWallpaper {
            val code = parcel.readInt()
            // The !! throws if the parcel holds a null string at this position.
            val message = parcel.readString()!!
            val loadMoreCategory = parcel.readString()!!
            val size = parcel.readInt()
            val data = ArrayList<CategoryLiveWallpaper>(size)
            for (i in 0 until size) {
                data.add(CategoryLiveWallpaper.CREATOR.createFromParcel(parcel))
            }
            return ResponseCategoryLiveWallpaper(code, message, loadMoreCategory, data)
        }

        override fun newArray(size: Int): Array<ResponseCategoryLiveWallpaper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseCategoryLiveWallpaper> = Creator()
    }
}
