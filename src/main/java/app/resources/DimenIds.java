/*
 * Maps Java field names to Android dimension resource IDs for code that reads dimens through these
 * fields. The letter-named fields hold fixed integer literals, while filterPeekHeight takes its
 * value from the generated R class when this class initializes.
 */
package app.resources;

import com.dravono.apps.R;

/**
 * The fields are static but not final, so none is a compile-time constant. Readers fetch the
 * current value at run time, and these fields cannot serve as switch case labels.
 */
public final class DimenIds {
  /**
   * Literal values rise strictly from dimenLowerA to dimenUpperH, so no two of these 34 fields
   * share an ID.
   */
  public static int dimenLowerA = 2131165270;
  public static int dimenLowerB = 2131165272;
  public static int dimenLowerC = 2131165278;
  public static int dimenLowerD = 2131165281;
  public static int dimenLowerE = 2131165298;
  public static int dimenLowerF = 2131165318;
  public static int dimenLowerG = 2131165333;
  public static int dimenLowerH = 2131165336;
  public static int dimenLowerI = 2131165400;
  public static int dimenLowerJ = 2131165401;
  public static int dimenLowerK = 2131165402;
  public static int dimenLowerL = 2131165446;
  public static int dimenLowerM = 2131165506;
  public static int dimenLowerN = 2131165522;
  public static int dimenLowerO = 2131165966;
  public static int dimenLowerP = 2131166220;
  public static int dimenLowerQ = 2131166221;
  public static int dimenLowerR = 2131166222;
  public static int dimenLowerS = 2131166223;
  public static int dimenLowerT = 2131166228;
  public static int dimenLowerU = 2131166237;
  public static int dimenLowerV = 2131166238;
  public static int dimenLowerW = 2131166239;
  public static int dimenLowerX = 2131166247;
  public static int dimenLowerY = 2131166248;
  public static int dimenLowerZ = 2131166262;
  public static int dimenUpperA = 2131166263;
  public static int dimenUpperB = 2131166264;
  public static int dimenUpperC = 2131166265;
  public static int dimenUpperD = 2131166272;
  public static int dimenUpperE = 2131166273;
  public static int dimenUpperF = 2131166274;
  public static int dimenUpperG = 2131166277;
  public static int dimenUpperH = 2131166278;
  /** Named dimens, valued from the generated R. */
  public static int filterPeekHeight = R.dimen.filterPeekHeight;
}
