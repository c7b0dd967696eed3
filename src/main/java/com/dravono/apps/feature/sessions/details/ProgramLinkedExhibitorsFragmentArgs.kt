/*
 * Navigation arguments for the linked-exhibitors screen, rebuilt from a Bundle. fromBundle
 * requires both sessionContext and sessionId to be present and non-null. It throws
 * IllegalArgumentException if either key is absent or holds null. It throws
 * UnsupportedOperationException if SessionContext is neither Parcelable nor Serializable. Only
 * after both checks pass does it build the data class.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dravono.apps.core.data.model.session.SessionContext
import java.io.Serializable

data class ProgramLinkedExhibitorsFragmentArgs(
    val sessionContext: SessionContext,
    val sessionId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramLinkedExhibitorsFragmentArgs {
      // The class loader is set before reading so the Bundle can unmarshal the custom
      // SessionContext type.
      bundle.classLoader = ProgramLinkedExhibitorsFragmentArgs::class.java.classLoader
      val __sessionContext : SessionContext?
      if (bundle.containsKey("sessionContext")) {
        // This is a check on the type itself, not on the stored value. The cast below only runs
        // when SessionContext can travel in a Bundle.
        if (Parcelable::class.java.isAssignableFrom(SessionContext::class.java) ||
            Serializable::class.java.isAssignableFrom(SessionContext::class.java)) {
          __sessionContext = bundle.get("sessionContext") as SessionContext?
        } else {
          throw UnsupportedOperationException(SessionContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sessionContext == null) {
          throw IllegalArgumentException("Argument \"sessionContext\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionContext\" is missing " +
            "and does not have an android:defaultValue")
      }
      val __sessionId : String?
      if (bundle.containsKey("sessionId")) {
        // getString returns null when the key is present with a null value, which is caught next.
        __sessionId = bundle.getString("sessionId")
        if (__sessionId == null) {
          throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionId\" is missing " +
            "and does not have an android:defaultValue")
      }
      return ProgramLinkedExhibitorsFragmentArgs(__sessionContext, __sessionId)
    }

  }
}
