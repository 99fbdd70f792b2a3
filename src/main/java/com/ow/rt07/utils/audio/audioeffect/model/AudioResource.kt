package com.ow.rt07.utils.audio.audioeffect.model

import android.os.Parcel
import android.os.Parcelable

import com.ow.rt07.model.VideoLocal

/**
 * Audio Resource
 * <p>
 * An Object or Model for parsing AudioDatas that used in a process
 *
 * USED VARIABLES:
 * paths -> Audio File Path in this process , paths can be multiple

 * isEcho -> The boolean flag whether something use an Echo effect or not
 * isFadeIn -> The boolean flag whether something use a FadeIn effect or not
 * isFadeOut -> The boolean flag whether something use a FadeOut effect or not
 * speed -> The Float data for speed, 1.0f is the default settings for the audio speed
 *
 * startTime & endTime -> ints for the Duration (Start - End)
 * audio1StartTime & audio1EndTime -> ints for the Duration of the first Audio (Start - End)
 * audio2StartTime & audio2EndTime -> ints for the Duration of the second Audio (Start - End)
 */
open class AudioResource(
        var paths: ArrayList<String> = arrayListOf(),

        var video: VideoLocal? = null,

        var isEcho: Boolean = false,
        var isFadeIn: Boolean = false,
        var isFadeOut: Boolean = false,
        var speed: Float = 1f,

        var startTime: Int = 0,
        var endTime: Int = 0,

        var waveWidth: Int = 0,
        var waveHeight: Int = 0,
        var waveColor: String = "",

        var audio1StartTime: Int = 0,
        var audio1EndTime: Int = 0,
        var audio2StartTime: Int = 0,
        var audio2EndTime: Int = 0
       ) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Booleans arrive as ints, where any non-zero value is true. The !!
     * makes a null path list or waveColor throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!,
            parcel.readParcelable(AudioResource::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
                                      )

    /**
     * Write order must match the Parcel constructor field by field. Booleans go out as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(paths)
        parcel.writeParcelable(video, flags)
        parcel.writeInt(if (isEcho) 1 else 0)
        parcel.writeInt(if (isFadeIn) 1 else 0)
        parcel.writeInt(if (isFadeOut) 1 else 0)
        parcel.writeFloat(speed)
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
        parcel.writeInt(waveWidth)
        parcel.writeInt(waveHeight)
        parcel.writeString(waveColor)
        parcel.writeInt(audio1StartTime)
        parcel.writeInt(audio1EndTime)
        parcel.writeInt(audio2StartTime)
        parcel.writeInt(audio2EndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<AudioResource> {
        override fun createFromParcel(parcel: Parcel): AudioResource {
            return AudioResource(parcel)
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<AudioResource?> {
            return arrayOfNulls(size)
        }
    }
}
