/*
 * Carries the carousel's start position and program fragment factory through a navigation argument
 * Bundle. toBundle writes both under the keys "startPosition" and "factory", and fromBundle reads
 * them back under the same keys, so the two sides must agree on those names. fromBundle throws
 * IllegalArgumentException when either key is missing or the factory is null. The factory is
 * stored as a Parcelable when its class implements Parcelable, otherwise as a Serializable.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CarouselArgs(val startPosition: Int, val factory: ProgramFragmentFactory) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startPosition", this.startPosition)
        // The check is made on the class, not the instance; ProgramFragmentFactory implements
        // Parcelable, so this branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java)) {
            result.putParcelable("factory", this.factory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java)) {
            result.putSerializable("factory", this.factory as Serializable)
        } else {
            throw UnsupportedOperationException(ProgramFragmentFactory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String =
        "ProgramCarouselFragmentArgs(startPosition=$startPosition, factory=$factory)"

    companion object ArgsDeserializer {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CarouselArgs {
            // The Bundle's class loader is set to this class's loader so the stored factory can be
            // unmarshalled with this module's classes.
            bundle.classLoader = CarouselArgs::class.java.classLoader
            val __startPosition: Int
            if (bundle.containsKey("startPosition")) {
                __startPosition = bundle.getInt("startPosition")
            } else {
                throw IllegalArgumentException("Required argument \"startPosition\" is missing and does not have an android:defaultValue")
            }

            val __factory: ProgramFragmentFactory?
            if (bundle.containsKey("factory")) {
                if (Parcelable::class.java.isAssignableFrom(ProgramFragmentFactory::class.java) || Serializable::class.java.isAssignableFrom(
                        ProgramFragmentFactory::class.java
                    )
                ) {
                    // bundle.get returns the stored object whether it was written as a Parcelable
                    // or as a Serializable.
                    __factory = bundle.get("factory") as ProgramFragmentFactory?
                } else {
                    throw UnsupportedOperationException(ProgramFragmentFactory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected just like a missing key.
                if (__factory == null) {
                    throw IllegalArgumentException("Argument \"factory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"factory\" is missing and does not have an android:defaultValue")
            }

            return CarouselArgs(__startPosition, __factory)
        }
    }
}
