/*
 * Builds the navigation action from the mix screen to the mix maker, carrying two Ringtone objects
 * and two strings. The factory in the companion object is the only way in. The private data class
 * turns its four values into a new Bundle each time arguments is read.
 */
package com.ow.rt07.ui.main.maker.mix_maker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

class MixFragmentDirections private constructor() {
  companion object {
    fun actionToSuperMixMaker(
      ringtone1: Ringtone,
      ringtone2: Ringtone,
      uri1: String,
      uri2: String
    ): NavDirections = ActionToSuperMixMaker(ringtone1, ringtone2, uri1, uri2)
  }

  private data class ActionToSuperMixMaker(
    public val ringtone1: Ringtone,
    public val ringtone2: Ringtone,
    public val uri1: String,
    public val uri2: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToSuperMixMaker

    /**
     * Keys are ringtone1, ringtone2, uri1 and uri2; renaming one changes what the receiving screen
     * finds.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Checked at runtime on the class: Parcelable wins if Ringtone is both, and a type that is
      // neither throws UnsupportedOperationException here.
      if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
        result.putParcelable("ringtone1", this.ringtone1 as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
        result.putSerializable("ringtone1", this.ringtone1 as Serializable)
      } else {
        throw UnsupportedOperationException(Ringtone::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
        result.putParcelable("ringtone2", this.ringtone2 as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
        result.putSerializable("ringtone2", this.ringtone2 as Serializable)
      } else {
        throw UnsupportedOperationException(Ringtone::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("uri1", this.uri1)
      result.putString("uri2", this.uri2)
      return result
    }
  }
}
