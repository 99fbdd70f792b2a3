/*
 * Builds navigation actions out of the recorder screen, each carrying a Ringtone and a uri string
 * to a tune maker destination. Callers get a NavDirections from the companion factories; the
 * navigation controller reads actionId to choose the route and arguments to fill the target's
 * bundle, under the keys "ringtone" and "uri".
 */
package com.ow.rt07.ui.main.maker.recorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

/**
 * Private constructor: only the companion factories are used, never an instance.
 */
class RecordFragmentDirections private constructor() {
  private data class ActionFromRecordToSuperTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionFromRecordToSuperTuneMaker

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The Ringtone type is checked at run time: Parcelable is preferred, Serializable is the
        // fallback, and any other type throws when arguments is read, not when the action is
        // created.
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
          result.putParcelable("ringtone", this.ringtone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
          result.putSerializable("ringtone", this.ringtone as Serializable)
        } else {
          throw UnsupportedOperationException(Ringtone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("uri", this.uri)
        return result
      }
  }

  /**
   * Same payload as the action above but bound to the actionRecordToTuneMaker destination id.
   */
  private data class ActionRecordToTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionRecordToTuneMaker

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
          result.putParcelable("ringtone", this.ringtone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
          result.putSerializable("ringtone", this.ringtone as Serializable)
        } else {
          throw UnsupportedOperationException(Ringtone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("uri", this.uri)
        return result
      }
  }

  companion object {
    fun actionFromRecordToSuperTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionFromRecordToSuperTuneMaker(ringtone, uri)

    fun actionRecordToTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionRecordToTuneMaker(ringtone, uri)
  }
}
