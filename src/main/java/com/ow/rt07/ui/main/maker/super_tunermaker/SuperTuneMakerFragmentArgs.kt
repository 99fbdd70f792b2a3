/*
 * Holds the two navigation arguments of the super tune maker screen, a ringtone and a uri string,
 * and converts them to and from a Bundle or a SavedStateHandle. Both write paths store the
 * ringtone under "ringtone" as Parcelable or Serializable, whichever the Ringtone class
 * implements, and store the uri under "uri"; the read paths expect those same keys. Reading checks
 * for "ringtone" before "uri", so a missing ringtone is reported even when the uri is missing too.
 * Both values are non-null, and a null stored under either key raises IllegalArgumentException.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

data class SuperTuneMakerFragmentArgs(
    val ringtone: Ringtone,
    val uri: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a Ringtone implementing both interfaces is stored with
        // putParcelable; one implementing neither cannot be written and throws.
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
            result.putParcelable("ringtone", this.ringtone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
            result.putSerializable("ringtone", this.ringtone as Serializable?)
        } else {
            throw UnsupportedOperationException(
                "${Ringtone::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        result.putString("uri", this.uri)
        return result
    }

    /**
     * Mirrors toBundle for callers that hold a SavedStateHandle, using the same keys and the same
     * Parcelable-before-Serializable choice.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
            result.set("ringtone", this.ringtone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
            result.set("ringtone", this.ringtone as Serializable?)
        } else {
            throw UnsupportedOperationException(
                "${Ringtone::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        result.set("uri", this.uri)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SuperTuneMakerFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Ringtone class when the
            // stored value is read.
            bundle.classLoader = SuperTuneMakerFragmentArgs::class.java.classLoader
            if (bundle.containsKey("ringtone")) {
                if (!Parcelable::class.java.isAssignableFrom(Ringtone::class.java)
                    && !Serializable::class.java.isAssignableFrom(Ringtone::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${Ringtone::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The value is read with the untyped getter and then cast, so either storage
                    // form written by toBundle comes back as a Ringtone.
                    val ringtone = bundle["ringtone"] as Ringtone?
                        ?: throw IllegalArgumentException("Argument \"ringtone\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("uri")) {
                        val uri = bundle.getString("uri")
                            ?: throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
                        return SuperTuneMakerFragmentArgs(ringtone, uri)
                    } else {
                        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"ringtone\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SuperTuneMakerFragmentArgs {
            // Follows the same order of checks as fromBundle: a missing key throws
            // IllegalArgumentException, and so does a key that holds null.
            if (savedStateHandle.contains("ringtone")) {
                if (!Parcelable::class.java.isAssignableFrom(Ringtone::class.java)
                    && !Serializable::class.java.isAssignableFrom(Ringtone::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${Ringtone::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    val ringtone = savedStateHandle.get<Ringtone>("ringtone")
                        ?: throw IllegalArgumentException("Argument \"ringtone\" is marked as non-null but was passed a null value")

                    return if (savedStateHandle.contains("uri")) {
                        val uri = savedStateHandle.get<String>("uri")
                            ?: throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value")

                        SuperTuneMakerFragmentArgs(ringtone, uri)
                    } else {
                        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"ringtone\" is missing and does not have an android:defaultValue")
            }
        }

    }

}
