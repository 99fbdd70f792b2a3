/*
 * Carries the single required VideoLocal argument for the video-conversion screen and moves it
 * into and out of a Bundle or a SavedStateHandle under the key "video". The write methods check at
 * run time which interface VideoLocal implements and store it as Parcelable or Serializable, and
 * the read factories accept either form. Reading requires the key to be present and its value to
 * be non-null, so a trip through toBundle then fromBundle, or toSavedStateHandle then
 * fromSavedStateHandle, gives back an equal object.
 */
package com.ow.rt07.ui.main.maker.videoSelect

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ow.rt07.model.VideoLocal
import java.io.Serializable

data class ConvertVideoFragmentArgs(
    val video: VideoLocal
) : NavArgs {
    /**
     * Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable;
     * the final branch throws if VideoLocal implements neither.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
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

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VideoLocal::class.java)) {
            result.set("video", this.video as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VideoLocal::class.java)) {
            result.set("video", this.video as Serializable)
        } else {
            throw UnsupportedOperationException(VideoLocal::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConvertVideoFragmentArgs {
            // Setting this class's loader lets the bundle find the app's VideoLocal class when it
            // unparcels the stored value.
            bundle.classLoader = ConvertVideoFragmentArgs::class.java.classLoader
            val __video : VideoLocal?
            if (bundle.containsKey("video")) {
                if (Parcelable::class.java.isAssignableFrom(VideoLocal::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoLocal::class.java)) {
                    // One cast covers both storage forms, because get returns the stored object
                    // whichever put method stored it.
                    __video = bundle.get("video") as VideoLocal?
                } else {
                    throw UnsupportedOperationException(VideoLocal::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, and a missing key is
                // rejected below, so both cases end in IllegalArgumentException.
                if (__video == null) {
                    throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
            }
            return ConvertVideoFragmentArgs(__video)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConvertVideoFragmentArgs {
            val __video : VideoLocal?
            if (savedStateHandle.contains("video")) {
                if (Parcelable::class.java.isAssignableFrom(VideoLocal::class.java) ||
                        Serializable::class.java.isAssignableFrom(VideoLocal::class.java)) {
                    __video = savedStateHandle.get<VideoLocal?>("video")
                } else {
                    throw UnsupportedOperationException(VideoLocal::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__video == null) {
                    throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
            }
            return ConvertVideoFragmentArgs(__video)
        }
    }
}
