/*
 * Offers one navigation action from the recorder screen to the super tune maker, packing a
 * Ringtone and a uri string into the arguments bundle under "ringtone" and "uri".
 */
package com.ow.rt07.ui.main.maker.recorder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

class RecorderFragmentDirections private constructor() {
  private data class ActionFromRecordToSuperTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    /**
     * Uses the same action id as the matching action in RecordFragmentDirections, so both lead to
     * the same navigation route.
     */
    override val actionId: Int = R.id.actionFromRecordToSuperTuneMaker

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // A bundle is built fresh on every read of arguments; a Ringtone that is neither
        // Parcelable nor Serializable fails here.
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
  }
}
