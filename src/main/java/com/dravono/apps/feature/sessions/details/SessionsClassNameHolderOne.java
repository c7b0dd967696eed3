/*
 * Public, non-final static String naming a class in this package.
 */
package com.dravono.apps.feature.sessions.details;

public final class SessionsClassNameHolderOne {
  public static String targetClassName = "com.dravono.apps.feature.sessions.details.z0";
}
