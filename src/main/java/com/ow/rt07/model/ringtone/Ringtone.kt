/*
 * A ringtone record that Realm stores and that Android can pass between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order to rebuild a Ringtone. Android finds the Creator through the static
 * CREATOR field.
 */
package com.ow.rt07.model.ringtone

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@Suppress("unused")
open class Ringtone : RealmObject, Parcelable {
    /**
     * Realm primary key, so each stored Ringtone needs a distinct id.
     */
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var artist: String = ""
    var duration: Int = 0
    var m4r: String = ""
    var download: Int = 0
    var reward_ads: Int = 0
    var process: Int = 0
    var statusPlay: String? = null
    var category: CategoryName? = null
    var isAds: Boolean = false

    constructor(
        id: Int = 0,
        title: String = "",
        artist: String = "",
        duration: Int = 0,
        m4r: String = "",
        download: Int = 0,
        reward_ads: Int = 0,
        process: Int = 0,
        statusPlay: String? = null,
        category: CategoryName? = null,
        isAds: Boolean = false
    ) : super() {
        this.id = id
        this.title = title
        this.artist = artist
        this.duration = duration
        this.m4r = m4r
        this.download = download
        this.reward_ads = reward_ads
        this.process = process
        this.statusPlay = statusPlay
        this.category = category
        this.isAds = isAds
    }

    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    constructor() : super()

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly. isAds goes out as 1
     * or 0 because it is a Boolean.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(artist)
        out.writeInt(duration)
        out.writeString(m4r)
        out.writeInt(download)
        out.writeInt(reward_ads)
        out.writeInt(process)
        out.writeString(statusPlay)
        out.writeParcelable(category, flags)
        out.writeInt(if (isAds) 1 else 0)
    }

    class Creator : Parcelable.Creator<Ringtone> {
        /**
         * Reads fields positionally in the same order writeToParcel wrote them. title, artist and
         * m4r are asserted non-null, so a mismatched order throws or shifts values. statusPlay
         * stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): Ringtone = Ringtone(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readParcelable(Ringtone::class.java.classLoader),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Ringtone?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ringtone> = Creator()
    }
}
