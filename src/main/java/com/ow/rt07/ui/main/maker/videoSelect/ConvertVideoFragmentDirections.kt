/*
 * Builds the two navigation actions that leave the video-conversion screen, one to the super tune
 * maker destination and one to the tune maker destination, each carrying a Ringtone and a uri
 * string. Callers get them only through the companion factories, typed as NavDirections, and the
 * navigation controller reads actionId to pick the route and arguments to fill the destination's
 * Bundle.
 */
package com.ow.rt07.ui.main.maker.videoSelect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

/**
 * With a private constructor, the companion factories are the only way to get these actions.
 */
class ConvertVideoFragmentDirections private constructor() {
  private data class ActionToSuperTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToSuperTuneMaker

    /**
     * The Bundle is rebuilt on each read. It stores ringtone as Parcelable when Ringtone
     * implements it, otherwise as Serializable, and throws if Ringtone implements neither. The uri
     * goes in as a plain string.
     */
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

  private data class ActionToTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToTuneMaker

    /**
     * Same layout as the super tune maker action; only actionId differs.
     */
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
    fun actionToSuperTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionToSuperTuneMaker(ringtone, uri)

    fun actionToTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionToTuneMaker(ringtone, uri)
  }
}
