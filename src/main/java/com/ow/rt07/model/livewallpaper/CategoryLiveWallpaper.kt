/*
 * Groups live wallpapers under one category with its name and two link strings, and passes that
 * group between Android components as a Parcel. createFromParcel reads the fields in the same
 * order writeToParcel writes them: id, item count, each item, then the three strings.
 */
package com.ow.rt07.model.livewallpaper

import android.os.Parcel
import android.os.Parcelable

data class CategoryLiveWallpaper(
    val id: Int = 0,
    val items: ArrayList<LiveWallpaper> = arrayListOf<LiveWallpaper>(),
    val load_more_item: String,
    val name: String,
    val see_all: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Items are written as a count followed by each item's own fields
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(load_more_item)
        parcel.writeString(name)
        parcel.writeString(see_all)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryLiveWallpaper> {
        override fun createFromParcel(parcel: Parcel): CategoryLiveWallpaper {
            val id = parcel.readInt()
            val itemSize = parcel.readInt()
            // The list is sized from the count written first. Each item is read by
            // LiveWallpaper.CREATOR, which reads exactly the fields LiveWallpaper.writeToParcel
            // writes, so the strings below start right after the last item.
            val itemList = ArrayList<LiveWallpaper>(itemSize)
            for (i in 0 until itemSize) {
                itemList.add(LiveWallpaper.CREATOR.createFromParcel(parcel))
            }
            val load_more_item = parcel.readString()!!
            val name = parcel.readString()!!
            val see_all = parcel.readString()!!
            return CategoryLiveWallpaper(id, itemList, load_more_item, name, see_all)
        }

        override fun newArray(size: Int): Array<CategoryLiveWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
