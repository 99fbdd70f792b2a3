/*
 * Builds the navigation actions that leave the maker screen, each as a NavDirections pairing an
 * action id with its argument Bundle. Actions without arguments are plain ActionOnlyNavDirections.
 * Actions that carry data are private data classes, and each one builds a new Bundle every time
 * its arguments are read. Callers reach all of them only through the companion factory functions,
 * since the outer class has a private constructor.
 */
package com.ow.rt07.ui.main.maker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ow.rt07.R
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

class MakerFragmentDirections private constructor() {
  /**
   * Data class, so two instances with an equal ringtone and uri compare equal as directions.
   */
  private data class ActionToSuperTuneMaker(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionToSuperTuneMaker

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class, and Parcelable is tried first, so a Ringtone
      // implementing both interfaces is stored as a Parcelable under "ringtone".
      if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
        result.putParcelable("ringtone", this.ringtone as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
        result.putSerializable("ringtone", this.ringtone as Serializable)
      } else {
        // This is thrown when arguments is read, not when the direction is created by
        // actionToSuperTuneMaker.
        throw UnsupportedOperationException(Ringtone::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The uri travels as a plain string next to the ringtone.
      result.putString("uri", this.uri)
      return result
    }
  }

  /**
   * Carries only the video and has no uri key, unlike the two ringtone actions.
   */
  private data class ActionCreativeToConvertVideo(
    val video: VideoLocal
  ) : NavDirections {
    override val actionId: Int = R.id.actionCreativeToConvertVideo

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(VideoLocal::class.java)) {
        result.putParcelable("video", this.video as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VideoLocal::class.java)) {
        result.putSerializable("video", this.video as Serializable)
      } else {
        throw UnsupportedOperationException(VideoLocal::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same arguments and the same Bundle layout as ActionToSuperTuneMaker, but it is bound to a
   * different action id.
   */
  private data class ActionNavigationCreativeToTuneMakerFragment(
    val ringtone: Ringtone,
    val uri: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_creative_to_tuneMakerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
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
    /**
     * ActionOnlyNavDirections carries just the id and supplies an empty argument Bundle.
     */
    fun actionToChooseFile(): NavDirections = ActionOnlyNavDirections(R.id.actionToChooseFile)

    fun actionToMixMatch(): NavDirections = ActionOnlyNavDirections(R.id.actionToMixMatch)

    fun actionToRecorder(): NavDirections = ActionOnlyNavDirections(R.id.actionToRecorder)

    fun actionToRecord(): NavDirections = ActionOnlyNavDirections(R.id.actionToRecord)

    fun actionToSuperTuneMaker(ringtone: Ringtone, uri: String): NavDirections =
        ActionToSuperTuneMaker(ringtone, uri)

    fun actionCreativeToConvertVideo(video: VideoLocal): NavDirections =
        ActionCreativeToConvertVideo(video)

    fun actionNavigationCreativeToTuneMakerFragment(ringtone: Ringtone, uri: String): NavDirections
        = ActionNavigationCreativeToTuneMakerFragment(ringtone, uri)

    fun actionNavigationCreativeToRecordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_creative_to_recordFragment)
  }
}
