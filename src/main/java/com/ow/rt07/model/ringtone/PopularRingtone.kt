/*
 * Holds a page of popular ringtones (code, a list of Ringtone items, message, next_page_url) and
 * converts it to and from a Parcel. Each item is written with writeParcelable, so the Creator
 * reads it back with readParcelable rather than through a known CREATOR.
 */
package com.ow.rt07.model.ringtone

import android.os.Parcel
import android.os.Parcelable

data class PopularRingtone(
    val code: Int,
    val data: ArrayList<Ringtone>,
    val message: String,
    val next_page_url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(data.size)
        for (ringtone in data) {
            // writeParcelable writes the item's class name before its data, so each entry
            // describes its own type.
            parcel.writeParcelable(ringtone, flags)
        }
        parcel.writeString(message)
        parcel.writeString(next_page_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PopularRingtone> {
        override fun createFromParcel(parcel: Parcel): PopularRingtone {
            val code = parcel.readInt()
            val size = parcel.readInt()
            // The list is typed to allow nulls because readParcelable can return null.
            val data = ArrayList<Ringtone?>(size)
            for (i in 0 until size) {
                // The class loader that loaded PopularRingtone is used to find the class named by
                // each stored item.
                data.add(parcel.readParcelable(PopularRingtone::class.java.classLoader))
            }
            val message = parcel.readString()!!
            val nextPageUrl = parcel.readString()!!
            // Items are stored as read, without a null check
            @Suppress("UNCHECKED_CAST")
            return PopularRingtone(code, data as ArrayList<Ringtone>, message, nextPageUrl)
        }

        override fun newArray(size: Int): Array<PopularRingtone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularRingtone> = Creator()
    }
}
