/*
 * Stores an id and a name as a Realm object that can also cross a Parcel. writeToParcel writes id
 * then name, and the Creator reads them back in that order.
 */
package com.ow.rt07.model.ringtone

import android.os.Parcel
import android.os.Parcelable

import io.realm.RealmObject

open class CategoryName(
    var id: Int = 0,

    var name: String = ""
) : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryName> {
        override fun createFromParcel(parcel: Parcel): CategoryName {
            // Kotlin evaluates arguments left to right, so the int is read before the string,
            // matching the write order.
            return CategoryName(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CategoryName?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryName> = Creator()
    }
}
