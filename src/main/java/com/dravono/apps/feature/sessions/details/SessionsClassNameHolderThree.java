/*
 * Holds the same class-name string as SessionsClassNameHolderFour, and it can be reassigned.
 */
package com.dravono.apps.feature.sessions.details;

public final class SessionsClassNameHolderThree {
  public static String targetClassName = "com.dravono.apps.feature.sessions.details.l1";
}
