/*
 * Stores a ringtone category's id, name and thumb and converts them to and from a Parcel.
 * writeToParcel and the Creator both use the order id, name, thumb.
 */
package com.ow.rt07.model.ringtone

import android.os.Parcel
import android.os.Parcelable

data class CategoryRingtone(
    val id: Int,
    val name: String,
    val thumb: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryRingtone> {
        override fun createFromParcel(parcel: Parcel): CategoryRingtone {
            // Arguments are read left to right, so the first string becomes name and the second
            // becomes thumb; a null string at either position throws.
            return CategoryRingtone(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryRingtone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryRingtone> = Creator()
    }
}
