/*
 * Wraps a page of WallpaperObject search results with a status code, a message and a next-page
 * URL, so they can pass through a Parcel.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

/**
 * This class used for save all wallpaper from search
 * */
data class SearchWallpaper(
    val code: Int,
    val data: ArrayList<WallpaperObject>,
    val message: String,
    val next_page_url: String
) : Parcelable {
    /**
     * Mirrors writeToParcel field for field; both Strings are forced non-null with !!, so a parcel
     * holding a null message or next_page_url throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // Item count followed by each item written without a null marker
        parcel.readInt().let { size ->
            ArrayList<WallpaperObject>(size).apply {
                repeat(size) { add(WallpaperObject.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The count is written before the items because the items carry no length of their own; an
        // empty list writes 0 and nothing else before message.
        parcel.writeInt(data.size)
        for (wallpaperObject in data) {
            wallpaperObject.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(next_page_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchWallpaper> {
        override fun createFromParcel(parcel: Parcel): SearchWallpaper {
            return SearchWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<SearchWallpaper?> {
            return arrayOfNulls(size)
        }
    }

}
