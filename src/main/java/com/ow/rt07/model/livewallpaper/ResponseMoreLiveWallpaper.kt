/*
 * Holds a response with a status code, a message, a load_more_item string and a list of
 * LiveWallpaper items, and converts it to and from a Parcel. The nested Creator, exposed as
 * CREATOR, must read the fields in the exact order writeToParcel writes them: code, message,
 * load_more_item, count, then the items.
 */
package com.ow.rt07.model.livewallpaper

import android.os.Parcel
import android.os.Parcelable

data class ResponseMoreLiveWallpaper(
    val code: Int = 0,
    val message: String = "",
    val load_more_item: String = "",
    val data: ArrayList<LiveWallpaper> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(load_more_item)
        // Each item is written through its own writeToParcel with no class name, so the reader
        // must know the item type in advance.
        parcel.writeInt(data.size)
        for (liveWallpaper in data) {
            liveWallpaper.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResponseMoreLiveWallpaper> {
        override fun createFromParcel(parcel: Parcel): ResponseMoreLiveWallpaper {
            val code = parcel.readInt()
            val message = parcel.readString()!!
            val loadMoreItem = parcel.readString()!!
            val size = parcel.readInt()
            // The list is presized to the stored count; a count of 0 gives an empty list and skips
            // the loop.
            val data = ArrayList<LiveWallpaper>(size)
            for (i in 0 until size) {
                data.add(LiveWallpaper.CREATOR.createFromParcel(parcel))
            }
            return ResponseMoreLiveWallpaper(code, message, loadMoreItem, data)
        }

        override fun newArray(size: Int): Array<ResponseMoreLiveWallpaper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseMoreLiveWallpaper> = Creator()
    }
}
