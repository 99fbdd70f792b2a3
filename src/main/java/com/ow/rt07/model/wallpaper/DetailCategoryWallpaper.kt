/*
 * Describes one category: an id, its WallpaperObject items, paging and see-all strings, a name and
 * an ads flag, and moves it through a Parcel. The items are written as a count followed by each
 * object, then the strings, with the flag last.
 */
package com.ow.rt07.model.wallpaper

import android.os.Parcel
import android.os.Parcelable

data class DetailCategoryWallpaper(
    val id: Int = 0,
    val items: ArrayList<WallpaperObject> = ArrayList(),
    val load_more_item: String = "",
    val name: String = "",
    val see_all: String = "",
    val isAds: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(load_more_item)
        parcel.writeString(name)
        parcel.writeString(see_all)
        // Parcel has no boolean write here, so the flag is stored as the int 1 or 0.
        parcel.writeInt(if (isAds) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DetailCategoryWallpaper> {
        override fun createFromParcel(parcel: Parcel): DetailCategoryWallpaper {
            val id = parcel.readInt()
            val size = parcel.readInt()
            // Space for the list is set to the size that was read, and exactly that many
            // WallpaperObject records are read from the Parcel.
            val itemsList = ArrayList<WallpaperObject>(size).apply {
                repeat(size) {
                    add(WallpaperObject.CREATOR.createFromParcel(parcel))
                }
            }
            val loadMore = parcel.readString()!!
            val name = parcel.readString()!!
            val seeAll = parcel.readString()!!
            // Any nonzero int becomes true, which matches the 1 that writeToParcel stores for
            // true.
            val isAds = parcel.readInt() != 0
            return DetailCategoryWallpaper(id, itemsList, loadMore, name, seeAll, isAds)
        }

        override fun newArray(size: Int): Array<DetailCategoryWallpaper?> = arrayOfNulls(size)
    }
}
