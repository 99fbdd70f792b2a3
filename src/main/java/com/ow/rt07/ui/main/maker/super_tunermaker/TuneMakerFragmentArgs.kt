/*
 * Holds the two required navigation arguments, a Ringtone and a uri string, and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "ringtone" and "uri". The writers check
 * at runtime which interface Ringtone implements and store it as Parcelable or Serializable to
 * match. The readers run the same check and throw IllegalArgumentException when a key is missing
 * or holds null. fromBundle reads what toBundle writes, and fromSavedStateHandle reads what
 * toSavedStateHandle writes.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

data class TuneMakerFragmentArgs(
  val ringtone: Ringtone,
  val uri: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Ringtone that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
      result.putParcelable("ringtone", this.ringtone as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
      result.putSerializable("ringtone", this.ringtone as Serializable)
    } else {
      // This branch is reached only when Ringtone implements neither interface, and then the uri
      // is never written.
      throw UnsupportedOperationException(Ringtone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("uri", this.uri)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
      result.set("ringtone", this.ringtone as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
      result.set("ringtone", this.ringtone as Serializable)
    } else {
      throw UnsupportedOperationException(Ringtone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("uri", this.uri)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TuneMakerFragmentArgs {
      // The bundle gets this class's loader so that it can rebuild the stored Ringtone with the
      // app's own classes.
      bundle.setClassLoader(TuneMakerFragmentArgs::class.java.classLoader)
      val __ringtone : Ringtone?
      if (bundle.containsKey("ringtone")) {
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java) ||
            Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
          // bundle.get returns whatever object is stored under the key, so the cast fails with
          // ClassCastException if that object is not a Ringtone.
          __ringtone = bundle.get("ringtone") as Ringtone?
        } else {
          throw UnsupportedOperationException(Ringtone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a key that is missing,
        // so the two cases give different messages.
        if (__ringtone == null) {
          throw IllegalArgumentException("Argument \"ringtone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ringtone\" is missing and does not have an android:defaultValue")
      }
      val __uri : String?
      if (bundle.containsKey("uri")) {
        __uri = bundle.getString("uri")
        if (__uri == null) {
          throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
      }
      // Both locals are non-null by this point, because every null or missing case has already
      // thrown.
      return TuneMakerFragmentArgs(__ringtone, __uri)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TuneMakerFragmentArgs {
      val __ringtone : Ringtone?
      if (savedStateHandle.contains("ringtone")) {
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java) ||
            Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
          // The value is read straight from the handle and cast to a nullable Ringtone; the null
          // check below then rejects a stored null.
          __ringtone = savedStateHandle.get<Ringtone?>("ringtone")
        } else {
          throw UnsupportedOperationException(Ringtone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__ringtone == null) {
          throw IllegalArgumentException("Argument \"ringtone\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ringtone\" is missing and does not have an android:defaultValue")
      }
      val __uri : String?
      if (savedStateHandle.contains("uri")) {
        __uri = savedStateHandle.get<String?>("uri")
        if (__uri == null) {
          throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
      }
      return TuneMakerFragmentArgs(__ringtone, __uri)
    }
  }
}
