/*
 * Holds a status code, message, load_more_category string and a list of DetailCategoryWallpaper
 * entries, and moves them through a Parcel. The field order in the Parcel differs from
 * CateWallpaper: the strings come before the list here. createFromParcel must read in the same
 * order that writeToParcel writes.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class CategoryWallpaper(
    val code: Int = 0,
    val message: String = "",
    val load_more_category: String = "",
    val data: ArrayList<DetailCategoryWallpaper> = ArrayList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(load_more_category)
        // The size prefix tells createFromParcel how many nested records to read; for example 2
        // means two DetailCategoryWallpaper blocks follow.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CategoryWallpaper> {
        override fun createFromParcel(parcel: Parcel): CategoryWallpaper {
            val code = parcel.readInt()
            // The reads follow the write order: the int code, two strings, then the counted list.
            val message = parcel.readString()!!
            val load_more_category = parcel.readString()!!
            val dataSize = parcel.readInt()
            val data = ArrayList<DetailCategoryWallpaper>(dataSize).apply {
                repeat(dataSize) {
                    add(DetailCategoryWallpaper.CREATOR.createFromParcel(parcel))
                }
            }
            return CategoryWallpaper(
                code = code,
                message = message,
                load_more_category = load_more_category,
                data = data
            )
        }

        override fun newArray(size: Int): Array<CategoryWallpaper?> = arrayOfNulls(size)
    }
}
