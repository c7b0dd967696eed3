/*
 * Carries the rate screen's starting values in one Serializable object, so they travel under a
 * single Bundle key. toBundle and fromBundle use the same two keys. fromBundle throws
 * IllegalArgumentException when either key is absent, and the nullable fields of RateSessionData
 * pass through unchanged.
 */
package com.dravono.apps.feature.sessions.rate

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable

/** What the rate screen starts from: the session, the rater, the rating and comment so far. */
data class RateSessionData(
    val programId: String,
    val personId: String?,
    val rating: Float,
    val comment: String?,
    val previousRating: Float?,
) : Serializable

/** Navigation args of the rate screen (keys "data" and "eventType"). */
data class RateSessionFragmentArgs(val data: RateSessionData, val eventType: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("data", data)
        putString("eventType", eventType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateSessionFragmentArgs = RateSessionFragmentArgs(
            requireNotNull(bundle.getSerializable("data") as RateSessionData?) { "Required argument \"data\" is missing" },
            requireNotNull(bundle.getString("eventType")) { "Required argument \"eventType\" is missing" },
        )
    }
}
