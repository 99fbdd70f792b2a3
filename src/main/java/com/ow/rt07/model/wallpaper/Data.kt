/*
 * Groups a load_more_category string, a list of DetailCategoryWallpaper entries and a keyword, and
 * moves them through a Parcel. The list is written as a count followed by each entry, between the
 * two strings.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val load_more_category: String = "",
    val categories: ArrayList<DetailCategoryWallpaper> = ArrayList(),
    val keyword: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(load_more_category)
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(keyword)
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Reading must follow the write order: the string, the count, that many categories,
            // then keyword.
            val loadMore = parcel.readString()!!
            val size = parcel.readInt()
            val categoriesList = ArrayList<DetailCategoryWallpaper>(size).apply {
                repeat(size) {
                    add(DetailCategoryWallpaper.CREATOR.createFromParcel(parcel))
                }
            }
            // The keyword is read only after every nested category has been read, because its
            // bytes come after them.
            val keyword = parcel.readString()!!
            return Data(loadMore, categoriesList, keyword)
        }

        override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
    }
}
