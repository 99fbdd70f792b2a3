package com.ow.rt07.utils.audio.audioeffect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Audio Wave
 *
 * USED VARIABLES:
 * waveCommand -> ffmpeg command for create wave
 * waveName -> adding command for naming the wave
 * outputPath -> Configure where output will be located
 */
open class AudioWave(
        var waveCommand: String = "",
        var waveName: String = "",
        var outputPath: String = "") : Parcelable {
    /**
     * The three strings are read in the order writeToParcel writes them. The !! makes a null
     * string in the parcel throw, so the fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
                                      )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(waveCommand)
        parcel.writeString(waveName)
        parcel.writeString(outputPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field it needs to rebuild this class.
     */
    companion object CREATOR : Parcelable.Creator<AudioWave> {
        override fun createFromParcel(parcel: Parcel): AudioWave {
            return AudioWave(parcel)
        }

        override fun newArray(size: Int): Array<AudioWave?> {
            return arrayOfNulls(size)
        }
    }
}
