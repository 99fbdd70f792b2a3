/*
 * Carries the two ringtones and two URI strings that the mix-maker screen needs, and converts them
 * to and from a Bundle or a SavedStateHandle under the fixed keys "ringtone1", "ringtone2", "uri1"
 * and "uri2". toBundle and toSavedStateHandle write all four values, and fromBundle and
 * fromSavedStateHandle read them back into a new instance, so the key strings in writers and
 * readers must stay identical. A ringtone is stored as Parcelable when Ringtone implements it,
 * otherwise as Serializable, and an UnsupportedOperationException is thrown when it is neither.
 * Readers throw IllegalArgumentException when a key is absent or holds null, because none of the
 * four values has a default.
 */
package com.ow.rt07.ui.main.maker.mix_maker.mixMaker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ow.rt07.model.ringtone.Ringtone
import java.io.Serializable

/**
 * All four properties are non-null and have no default value, so every reader below rejects a
 * missing or null entry instead of substituting one.
 */
data class SuperMixMakerFragmentArgs(
    val ringtone1: Ringtone,
    val ringtone2: Ringtone,
    val uri1: String,
    val uri2: String,
) : NavArgs {
    /**
     * Fills a new Bundle with all four entries. The Parcelable test runs first, so a Ringtone that
     * implements both interfaces is written with putParcelable.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The test looks at the declared Ringtone class, not at the instance, so for one build
        // both ringtones always take the same branch.
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
            bundle.putParcelable("ringtone1", this.ringtone1 as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
            bundle.putSerializable("ringtone1", this.ringtone1 as Serializable)
        } else {
            // Reached only when Ringtone implements neither interface; the half-filled Bundle is
            // then dropped and nothing is returned.
            throw UnsupportedOperationException(Ringtone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
            bundle.putParcelable("ringtone2", this.ringtone2 as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
            bundle.putSerializable("ringtone2", this.ringtone2 as Serializable)
        } else {
            throw UnsupportedOperationException(Ringtone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The URIs are plain strings, so they need no interface check.
        bundle.putString("uri1", this.uri1)
        bundle.putString("uri2", this.uri2)
        return bundle
    }

    /**
     * Mirrors toBundle key for key, with the same Parcelable-before-Serializable order and the
     * same exception, but writes into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
            savedStateHandle.set("ringtone1", this.ringtone1 as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
            savedStateHandle.set("ringtone1", this.ringtone1 as Serializable)
        } else {
            throw UnsupportedOperationException(Ringtone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)) {
            savedStateHandle.set("ringtone2", this.ringtone2 as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
            savedStateHandle.set("ringtone2", this.ringtone2 as Serializable)
        } else {
            throw UnsupportedOperationException(Ringtone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        savedStateHandle.set("uri1", this.uri1)
        savedStateHandle.set("uri2", this.uri2)
        return savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuperMixMakerFragmentArgs {
            // The class loader is set before any read so that a custom Parcelable such as Ringtone
            // can be unparcelled with this class's loader.
            bundle.classLoader = SuperMixMakerFragmentArgs::class.java.classLoader
            // Each key is checked in a fixed order: present, then a supported type, then non-null.
            // The first failure throws, so later keys are never looked at; a Bundle lacking both
            // "ringtone1" and "uri2" reports only ringtone1.
            val __ringtone1 : Ringtone?
            if (bundle.containsKey("ringtone1")) {
                if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)
                    || Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
                    // The cast to Ringtone? lets null through to the check below, but a stored
                    // object of another type fails here with ClassCastException, not
                    // IllegalArgumentException.
                    __ringtone1 = bundle.get("ringtone1") as Ringtone?
                    if (__ringtone1 == null) {
                        throw IllegalArgumentException(
                                "Argument \"ringtone1\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Ringtone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ringtone1\" is missing and does not have an android:defaultValue")
            }
            val __ringtone2 : Ringtone?
            if (bundle.containsKey("ringtone2")) {
                if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)
                    || Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
                    __ringtone2 = bundle.get("ringtone2") as Ringtone?
                    if (__ringtone2 == null) {
                        throw IllegalArgumentException(
                                "Argument \"ringtone2\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Ringtone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ringtone2\" is missing and does not have an android:defaultValue")
            }
            val __uri1 : String?
            if (bundle.containsKey("uri1")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, so both cases end in the null check below.
                __uri1 = bundle.getString("uri1")
                if (__uri1 == null) {
                    throw IllegalArgumentException(
                            "Argument \"uri1\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri1\" is missing and does not have an android:defaultValue")
            }
            val __uri2 : String?
            if (bundle.containsKey("uri2")) {
                __uri2 = bundle.getString("uri2")
                if (__uri2 == null) {
                    throw IllegalArgumentException(
                            "Argument \"uri2\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri2\" is missing and does not have an android:defaultValue")
            }
            // Every earlier branch either assigned a non-null value or threw, so the nullable
            // locals are smart-cast to non-null here.
            return SuperMixMakerFragmentArgs(__ringtone1, __ringtone2, __uri1, __uri2)
        }

        /**
         * Runs the same checks in the same order as fromBundle, reading from a SavedStateHandle
         * instead. It has no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SuperMixMakerFragmentArgs {
            val __ringtone1 : Ringtone?
            if (savedStateHandle.contains("ringtone1")) {
                if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)
                    || Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
                    __ringtone1 = savedStateHandle.get<Ringtone?>("ringtone1")
                    if (__ringtone1 == null) {
                        throw IllegalArgumentException(
                                "Argument \"ringtone1\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Ringtone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ringtone1\" is missing and does not have an android:defaultValue")
            }
            val __ringtone2 : Ringtone?
            if (savedStateHandle.contains("ringtone2")) {
                if (Parcelable::class.java.isAssignableFrom(Ringtone::class.java)
                    || Serializable::class.java.isAssignableFrom(Ringtone::class.java)) {
                    __ringtone2 = savedStateHandle.get<Ringtone?>("ringtone2")
                    if (__ringtone2 == null) {
                        throw IllegalArgumentException(
                                "Argument \"ringtone2\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Ringtone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ringtone2\" is missing and does not have an android:defaultValue")
            }
            val __uri1 : String?
            if (savedStateHandle.contains("uri1")) {
                __uri1 = savedStateHandle.get<String?>("uri1")
                if (__uri1 == null) {
                    throw IllegalArgumentException(
                            "Argument \"uri1\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri1\" is missing and does not have an android:defaultValue")
            }
            val __uri2 : String?
            if (savedStateHandle.contains("uri2")) {
                __uri2 = savedStateHandle.get<String?>("uri2")
                if (__uri2 == null) {
                    throw IllegalArgumentException(
                            "Argument \"uri2\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uri2\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, this point is reached only after all four values passed their
            // checks.
            return SuperMixMakerFragmentArgs(__ringtone1, __ringtone2, __uri1, __uri2)
        }
    }
}
