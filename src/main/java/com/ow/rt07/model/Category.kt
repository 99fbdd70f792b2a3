/*
 * A Parcelable value type for a category: description, icon, numeric id, iso code, name, total as
 * text, and a landscape thumbnail. Its `Parcel` constructor reads fields in exactly the order
 * `writeToParcel` writes them, and `CREATOR` rebuilds instances through that constructor.
 */
package com.ow.rt07.model

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val desc: String = "",
    val icon: String = "",
    val id: Int = 0,
    val iso: String = "",
    val name: String = "",
    val total: String = "",
    var thumb_land: String = ""
) : Parcelable {

    /**
     * Reads must follow the write order: string, string, int, then four strings. `!!` throws if a
     * null string is read; this class writes only non-null values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeInt(id)
        parcel.writeString(iso)
        parcel.writeString(name)
        parcel.writeString(total)
        parcel.writeString(thumb_land)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags apply.
        return 0
    }

    /**
     * Android finds the creator through this companion, which is named `CREATOR`.
     */
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
