/*
 * Exposes one class name in this package as a public, reassignable static String.
 */
package com.dravono.apps.feature.sessions.details;

public final class SessionsClassNameHolderFour {
  public static String targetClassName = "com.dravono.apps.feature.sessions.details.l1";
}
