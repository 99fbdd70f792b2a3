/*
 * Holds one way to apply a ringtone, with its title and icon, and makes it Parcelable by hand by
 * writing the state's name, the title and the icon in a fixed order.
 */
package com.ow.rt07.ui.main.maker.setRingtone

import android.os.Parcel
import android.os.Parcelable

data class SetItem(val state: SetRingtoneState, val title:String, val icon:Int): Parcelable {
    companion object CREATOR : Parcelable.Creator<SetItem> {
        override fun createFromParcel(parcel: Parcel): SetItem {
            // Reads the fields in the same order that writeToParcel writes them; a null string or
            // an unknown state name throws here.
            return SetItem(
                SetRingtoneState.valueOf(parcel.readString()!!),parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SetItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        parcel.writeString(title)
        parcel.writeInt(icon)
    }
}
