/*
 * Builds the NavDirections used to leave the choose-file screen: one action without arguments, and
 * two actions that carry a Ringtone and a uri string. The private data classes pack both values
 * into a new Bundle under the keys "ringtone" and "uri" each time arguments is read.
 */
package com.ow.rt07.ui.main.maker.choosefile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

/**
 * The constructor is private, so callers use only the companion factories.
 */
class ChooseFileFragmentDirections private constructor() {
  private data class ActionToSuperTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToSuperTuneMaker

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the Ringtone class rather than the instance, so every call takes the
        // same branch; if Ringtone implemented neither interface, reading arguments would throw
        // UnsupportedOperationException.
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

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same packing as ActionToSuperTuneMaker, under a different action id.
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
    /**
     * This action carries no arguments.
     */
    fun actionToWifiTransfer(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToWifiTransfer)

    fun actionToSuperTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionToSuperTuneMaker(ringtone, uri)

    fun actionToTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionToTuneMaker(ringtone, uri)
  }
}
