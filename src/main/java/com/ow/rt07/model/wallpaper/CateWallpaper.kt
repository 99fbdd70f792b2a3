/*
 * Holds a status code, message, a list of WallpaperObject items and a load_more_item string, and
 * moves them through an Android Parcel. writeToParcel writes the code, the item count, each item,
 * then the two strings. CREATOR reads them back in exactly that order, so the two methods must
 * change together.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class CateWallpaper(
    val code: Int = 0,
    val data: ArrayList<WallpaperObject> = ArrayList(),
    val message: String = "",
    val load_more_item: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The count comes before the items so the reader knows how many records to rebuild; a
        // count of 0 writes no items and gives back an empty list.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(message)
        parcel.writeString(load_more_item)
    }

    companion object CREATOR : Parcelable.Creator<CateWallpaper> {
        override fun createFromParcel(parcel: Parcel): CateWallpaper {
            val code = parcel.readInt()
            val dataSize = parcel.readInt()
            val data = ArrayList<WallpaperObject>(dataSize).apply {
                repeat(dataSize) {
                    add(WallpaperObject.CREATOR.createFromParcel(parcel))
                }
            }
            return CateWallpaper(
                code = code,
                data = data,
                message = parcel.readString()!!,
                load_more_item = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CateWallpaper?> = arrayOfNulls(size)
    }
}
