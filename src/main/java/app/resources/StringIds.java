/*
 * Holds Android resource IDs for code that looks values up through these fields. Fourteen
 * letter-named fields carry integer literals rising from stringLowerA to stringLowerN, and
 * datePickerTheme is copied from R.style when the class initializes. None is final, so values are
 * read at run time.
 */
package app.resources;

import com.dravono.apps.R;

public final class StringIds {
  public static int stringLowerA = 2132082981;
  public static int stringLowerB = 2132083010;
  public static int stringLowerC = 2132083061;
  public static int stringLowerD = 2132083062;
  public static int stringLowerE = 2132083066;
  public static int stringLowerF = 2132083070;
  public static int stringLowerG = 2132083074;
  public static int stringLowerH = 2132083146;
  public static int stringLowerI = 2132083148;
  public static int stringLowerJ = 2132083243;
  public static int stringLowerK = 2132083369;
  public static int stringLowerL = 2132083377;
  public static int stringLowerM = 2132083380;
  public static int stringLowerN = 2132083608;
  /** The date picker's dialog theme, valued from the generated R. */
  public static int datePickerTheme = R.style.datePickerTheme;
}
