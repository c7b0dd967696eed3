/*
 * isEnabled returns true unconditionally, with no state or input behind it.
 */
package com.dravono.apps.feature.sessions.details;

public final class SessionsFeatureFlagOne {
  public static boolean isEnabled() {
    return true;
  }
}
