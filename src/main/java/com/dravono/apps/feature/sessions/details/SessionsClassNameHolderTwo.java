/*
 * Holds the same class-name string as SessionsClassNameHolderOne, and it can be reassigned.
 */
package com.dravono.apps.feature.sessions.details;

public final class SessionsClassNameHolderTwo {
  public static String targetClassName = "com.dravono.apps.feature.sessions.details.z0";
}
