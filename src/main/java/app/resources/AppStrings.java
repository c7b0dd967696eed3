/*
 * Holds string resource ids as static int fields, each named exactly as its R.string entry and
 * initialised when the class loads. The fields are non-final, so readers fetch them from this
 * class at run time.
 */
package app.resources;

import com.dravono.apps.R;

/**
 * The app's shared string resources that code reads by name, like the other id classes.
 */
public final class AppStrings {
  public static int at = R.string.at;
  public static int characterCount = R.string.characterCount;
  public static int deleteFile = R.string.deleteFile;
  public static int durationInMinutes = R.string.durationInMinutes;
  public static int fieldNotEditableInfo = R.string.fieldNotEditableInfo;
  public static int filtersDescription = R.string.filtersDescription;
  public static int filtersTitle = R.string.filtersTitle;
  public static int notificationRationaleText = R.string.notificationRationaleText;
  public static int notificationRationaleTitle = R.string.notificationRationaleTitle;
  public static int onlineTitle = R.string.onlineTitle;
  public static int recommendedTitle = R.string.recommendedTitle;
  /**
   * These snake_case names follow the resource names as they are, unlike the camelCase ones above.
   */
  public static int see_all = R.string.see_all;
  public static int see_more_button_title = R.string.see_more_button_title;
  public static int selectFile = R.string.selectFile;
  public static int snackbarAction = R.string.snackbarAction;
  public static int snackbarMessage = R.string.snackbarMessage;
  public static int time_length = R.string.time_length;
}
