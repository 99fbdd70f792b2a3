/*
 * Carries a response with an integer code, a nested Data payload and a message, and flattens it
 * into an Android Parcel so it can pass between components.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class MenuWallpaper(
    val code: Int,
    val data: Data,
    val message: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        Data.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // Data is written inline with no null marker, which matches the constructor reading it
        // straight back through Data.CREATOR.
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuWallpaper> {
        override fun createFromParcel(parcel: Parcel): MenuWallpaper {
            return MenuWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<MenuWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
