/*
 * A mutable, Parcelable record for one video: its metadata, content Uri, thumbnail path, optional
 * bitmap, and progress, play and selection state. The `Parcel` constructor reads values back in
 * the same order `writeToParcel` writes them. `CREATOR` rebuilds instances through that
 * constructor, and subclasses inherit this behaviour.
 */
package com.ow.rt07.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

open class VideoLocal(
    var id: Int = 0,
    var title: String = "",
    var extension: String = "",
    var artist: String = "",
    var thumbnailVideo: String = "",
    var duration: Int = 0,
    var mp4: Uri? = null,
    var process: Int = 0,
    var statusPlay: String? = null,
    var statusSelected: Boolean = false,
    var bitmap: Bitmap? = null
) : Parcelable {
    /**
     * The order must match `writeToParcel`. The four title-to-thumbnail strings use `!!` because
     * they are never written as null; `statusPlay` stays nullable. The Uri and Bitmap come back
     * through `readParcelable` and may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(VideoLocal::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readParcelable(VideoLocal::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(extension)
        parcel.writeString(artist)
        parcel.writeString(thumbnailVideo)
        parcel.writeInt(duration)
        parcel.writeParcelable(mp4, flags)
        parcel.writeInt(process)
        parcel.writeString(statusPlay)
        // The Boolean is stored as 1 or 0 and read back as `readInt() != 0`.
        parcel.writeInt(if (statusSelected) 1 else 0)
        // The whole bitmap, when present, is written into the parcel, so the parcel grows with the
        // image size.
        parcel.writeParcelable(bitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoLocal> {
        override fun createFromParcel(parcel: Parcel): VideoLocal {
            return VideoLocal(parcel)
        }

        override fun newArray(size: Int): Array<VideoLocal?> {
            return arrayOfNulls(size)
        }
    }
}
