/*
 * Holds a ringtone category response (code, a list of CategoryRingtone items, message) and
 * converts it to and from a Parcel. Unlike the live wallpaper responses, the message comes after
 * the list, so the reader has to consume every item before it reaches the message.
 */
package com.ow.rt07.model.ringtone

import android.os.Parcel
import android.os.Parcelable

data class DataRingtone(
    val code: Int,
    val data: ArrayList<CategoryRingtone>,
    val message: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The count tells the Creator how many items to read; for three items the parcel holds
        // code, 3, three sets of item fields, then message.
        parcel.writeInt(data.size)
        for (categoryRingtone in data) {
            categoryRingtone.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DataRingtone> {
        override fun createFromParcel(parcel: Parcel): DataRingtone {
            val code = parcel.readInt()
            val size = parcel.readInt()
            val data = ArrayList<CategoryRingtone>(size)
            for (i in 0 until size) {
                data.add(CategoryRingtone.CREATOR.createFromParcel(parcel))
            }
            // This read is only correct once the loop has consumed exactly size items.
            val message = parcel.readString()!!
            return DataRingtone(code, data, message)
        }

        override fun newArray(size: Int): Array<DataRingtone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataRingtone> = Creator()
    }
}
