/*
 * Holds the same wallpaper fields as the Realm-backed Wallpaper plus an isAds flag, and passes
 * them through a Parcel for use as search-result items.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

/**
 * This class used for save all wallpaper
 * */
class WallpaperObject(
    var id: Int = 0,
    var image: String = "",
    var image_4k: String = "",
    var image_thumb: String = "",
    var name: String = "",
    var reward_ads: Int = 0,
    var tag: String = "",
    var view: Int = 0,
    var vip: Int = 0,
    var isAds: Boolean = false
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: id, four Strings, reward_ads, tag, view,
     * vip, then the isAds flag; any String written as null makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(image_4k)
        parcel.writeString(image_thumb)
        parcel.writeString(name)
        parcel.writeInt(reward_ads)
        parcel.writeString(tag)
        parcel.writeInt(view)
        parcel.writeInt(vip)
        // isAds travels as an int, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isAds) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperObject> {
        override fun createFromParcel(parcel: Parcel): WallpaperObject {
            return WallpaperObject(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperObject?> {
            return arrayOfNulls(size)
        }
    }

}
