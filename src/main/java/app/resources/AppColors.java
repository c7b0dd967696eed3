/*
 * Holds the ids of ten shared colour resources as static int fields named after them.
 */
package app.resources;

import com.dravono.apps.R;

/**
 * The app's shared color resources that code reads by name, like the other id classes.
 */
public final class AppColors {
  /**
   * The values are R.color ids, not colours; being non-final, each is read from this class at run
   * time rather than copied into callers.
   */
  public static int error = R.color.error;
  public static int inactiveIcon = R.color.inactiveIcon;
  public static int limitColor = R.color.limitColor;
  public static int online = R.color.online;
  public static int peekForeground = R.color.peekForeground;
  public static int recommended = R.color.recommended;
  public static int sheetBackground = R.color.sheetBackground;
  public static int sheetForeground = R.color.sheetForeground;
  public static int snackbarBackground = R.color.snackbarBackground;
  public static int snackbarText = R.color.snackbarText;
}
