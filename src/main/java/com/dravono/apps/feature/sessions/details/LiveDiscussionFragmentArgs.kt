/*
 * Rebuilds a live discussion screen's navigation arguments from a Bundle. fromBundle requires all
 * three keys, even the nullable ones, and throws IllegalArgumentException when any key is absent.
 * The discussion must also be non-null, while the video stream and image URL may be null.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.data.model.video.UniversalVideoStream
import java.io.Serializable

data class LiveDiscussionFragmentArgs(val discussion: Discussion, val videoStream: UniversalVideoStream?, val imageUrl: String?) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveDiscussionFragmentArgs {
            // Set before any read so the bundle can unmarshal the app's own Parcelable classes.
            bundle.classLoader = LiveDiscussionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("discussion")) {
                throw IllegalArgumentException("Required argument \"discussion\" is missing and does not have an android:defaultValue")
            }
            // Checked before the read, and throws UnsupportedOperationException if the class is
            // neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(Discussion::class.java) &&
                !Serializable::class.java.isAssignableFrom(Discussion::class.java)) {
                throw UnsupportedOperationException(Discussion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null still fails here, so containsKey passing does
            // not guarantee success.
            val discussion = bundle.get("discussion") as Discussion? ?: throw IllegalArgumentException("Argument \"discussion\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("videoStream")) {
                throw IllegalArgumentException("Required argument \"videoStream\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(UniversalVideoStream::class.java) &&
                !Serializable::class.java.isAssignableFrom(UniversalVideoStream::class.java)) {
                throw UnsupportedOperationException(UniversalVideoStream::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike discussion, a null stored under this key is accepted as is.
            val videoStream = bundle.get("videoStream") as UniversalVideoStream?
            if (!bundle.containsKey("imageUrl")) {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            // getString yields null when the stored value is null.
            return LiveDiscussionFragmentArgs(discussion = discussion,
                videoStream = videoStream,
                imageUrl = bundle.getString("imageUrl"))
        }
    }

}
