/*
 * Holds one live wallpaper's metadata and video links, picks the HD or full-HD clip, splits its
 * tag string into hashtags, and writes itself to a Parcel, either alone or nested inside a
 * category's item list.
 */
package com.ow.rt07.model.livewallpaper

import android.os.Parcel
import android.os.Parcelable

class LiveWallpaper(
    var id: Int = 0,
    var name: String = "",
    var image_thumb: String = "",
    var image: String = "",
    var mp4_full_hd: String = "",
    var mp4_hd: String = "",
    var vip: Int = 0,
    var view: Int = 0,
    var tag: String = "",
    var reward_ads: Int = 0,
    var isAds: Boolean = false,
) : Parcelable {

    fun videoUrlString(isFullHD: Boolean): String {
        // For example, isFullHD true returns mp4_full_hd and false returns mp4_hd.
        return if (isFullHD) {
            mp4_full_hd
        } else {
            mp4_hd
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image_thumb)
        parcel.writeString(image)
        parcel.writeString(mp4_full_hd)
        parcel.writeString(mp4_hd)
        parcel.writeInt(vip)
        parcel.writeInt(view)
        parcel.writeString(tag)
        parcel.writeInt(reward_ads)
        // isAds goes out as 1 or 0 and is read back as true for any nonzero int.
        parcel.writeInt(if (isAds) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Turns the comma-separated tag string into hashtags
    fun tags(): List<String> {
        // Splits only on a comma followed by a space: "sea, night" gives ["#sea", "#night"], "a,b"
        // stays the single tag "#a,b", and an empty tag gives ["#"].
        return tag.split(", ").map { "#" + it }
    }

    companion object CREATOR : Parcelable.Creator<LiveWallpaper> {
        override fun createFromParcel(parcel: Parcel): LiveWallpaper {
            // Arguments follow the exact order of writeToParcel, so reordering either side shifts
            // every later read.
            return LiveWallpaper(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LiveWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
