package app.resources;

/**
 * Fields are public static and not final, so readers get the value held at run time rather than a
 * copy fixed when they were compiled, and an assignment anywhere changes what every reader sees.
 * Each letter has a bare field plus numbered variants. The series are interleaved by letter in the
 * declarations but hold separate ranges of values. No two fields share a value.
 */
public final class ViewIds {
  /**
   * Bare series: values rise from viewLowerA to viewUpperZ and all lie below every value in the 0
   * series. Steps between neighbours vary, so one field cannot be derived from another by adding
   * an offset. For example, viewLowerD to viewLowerE goes from 2131361814 to 2131361853, a step of
   * 39.
   */
  public static int viewLowerA = 2131361811;
  /**
   * 0 series: rises from viewLowerA0 to viewUpperZ0. viewUpperZ0 (2131362961) is one below
   * viewLowerA1 (2131362962), so the 1 series starts directly after it.
   */
  public static int viewLowerA0 = 2131362518;
  /**
   * 1 series: rises through viewUpperZ1, which is one below viewLowerA2, so the 2 series follows
   * it in the same way.
   */
  public static int viewLowerA1 = 2131362962;
  /**
   * 2 series: rises from viewLowerA2 but stops at viewUpperH2.
   */
  public static int viewLowerA2 = 2131363345;
  public static int viewLowerB = 2131361812;
  public static int viewLowerB0 = 2131362519;
  public static int viewLowerB1 = 2131362963;
  public static int viewLowerB2 = 2131363346;
  public static int viewLowerC = 2131361813;
  public static int viewLowerC0 = 2131362520;
  public static int viewLowerC1 = 2131362976;
  public static int viewLowerC2 = 2131363347;
  public static int viewLowerD = 2131361814;
  public static int viewLowerD0 = 2131362521;
  public static int viewLowerD1 = 2131362978;
  public static int viewLowerD2 = 2131363348;
  public static int viewLowerE = 2131361853;
  public static int viewLowerE0 = 2131362523;
  public static int viewLowerE1 = 2131362980;
  public static int viewLowerE2 = 2131363349;
  public static int viewLowerF = 2131361854;
  public static int viewLowerF0 = 2131362525;
  public static int viewLowerF1 = 2131362987;
  public static int viewLowerF2 = 2131363351;
  public static int viewLowerG = 2131361894;
  public static int viewLowerG0 = 2131362532;
  public static int viewLowerG1 = 2131362990;
  public static int viewLowerG2 = 2131363354;
  public static int viewLowerH = 2131361902;
  public static int viewLowerH0 = 2131362547;
  public static int viewLowerH1 = 2131363001;
  public static int viewLowerH2 = 2131363355;
  public static int viewLowerI = 2131361952;
  public static int viewLowerI0 = 2131362550;
  public static int viewLowerI1 = 2131363026;
  public static int viewLowerI2 = 2131363357;
  public static int viewLowerJ = 2131361958;
  public static int viewLowerJ0 = 2131362551;
  public static int viewLowerJ1 = 2131363046;
  public static int viewLowerJ2 = 2131363363;
  public static int viewLowerK = 2131361961;
  public static int viewLowerK0 = 2131362553;
  public static int viewLowerK1 = 2131363050;
  public static int viewLowerK2 = 2131363364;
  public static int viewLowerL = 2131361975;
  public static int viewLowerL0 = 2131362555;
  public static int viewLowerL1 = 2131363054;
  public static int viewLowerL2 = 2131363370;
  public static int viewLowerM = 2131361976;
  public static int viewLowerM0 = 2131362556;
  public static int viewLowerM1 = 2131363061;
  public static int viewLowerM2 = 2131363376;
  public static int viewLowerN = 2131362001;
  public static int viewLowerN0 = 2131362562;
  public static int viewLowerN1 = 2131363096;
  public static int viewLowerN2 = 2131363392;
  public static int viewLowerO = 2131362014;
  public static int viewLowerO0 = 2131362606;
  public static int viewLowerO1 = 2131363100;
  public static int viewLowerO2 = 2131363415;
  public static int viewLowerP = 2131362017;
  public static int viewLowerP0 = 2131362613;
  public static int viewLowerP1 = 2131363101;
  public static int viewLowerP2 = 2131363419;
  public static int viewLowerQ = 2131362027;
  public static int viewLowerQ0 = 2131362649;
  public static int viewLowerQ1 = 2131363119;
  public static int viewLowerQ2 = 2131363420;
  public static int viewLowerR = 2131362044;
  public static int viewLowerR0 = 2131362667;
  public static int viewLowerR1 = 2131363120;
  public static int viewLowerR2 = 2131363426;
  public static int viewLowerS = 2131362049;
  public static int viewLowerS0 = 2131362668;
  public static int viewLowerS1 = 2131363121;
  public static int viewLowerS2 = 2131363430;
  public static int viewLowerT = 2131362084;
  public static int viewLowerT0 = 2131362669;
  public static int viewLowerT1 = 2131363122;
  public static int viewLowerT2 = 2131363431;
  public static int viewLowerU = 2131362124;
  public static int viewLowerU0 = 2131362683;
  public static int viewLowerU1 = 2131363125;
  public static int viewLowerU2 = 2131363440;
  public static int viewLowerV = 2131362131;
  public static int viewLowerV0 = 2131362684;
  public static int viewLowerV1 = 2131363126;
  public static int viewLowerV2 = 2131363441;
  public static int viewLowerW = 2131362138;
  public static int viewLowerW0 = 2131362688;
  public static int viewLowerW1 = 2131363129;
  public static int viewLowerW2 = 2131363442;
  public static int viewLowerX = 2131362139;
  public static int viewLowerX0 = 2131362699;
  public static int viewLowerX1 = 2131363139;
  public static int viewLowerX2 = 2131363443;
  public static int viewLowerY = 2131362140;
  public static int viewLowerY0 = 2131362705;
  public static int viewLowerY1 = 2131363144;
  public static int viewLowerY2 = 2131363451;
  public static int viewLowerZ = 2131362145;
  public static int viewLowerZ0 = 2131362708;
  public static int viewLowerZ1 = 2131363145;
  public static int viewLowerZ2 = 2131363452;
  public static int viewUpperA = 2131362175;
  public static int viewUpperA0 = 2131362718;
  public static int viewUpperA1 = 2131363146;
  public static int viewUpperA2 = 2131363453;
  public static int viewUpperB = 2131362176;
  public static int viewUpperB0 = 2131362750;
  public static int viewUpperB1 = 2131363147;
  public static int viewUpperB2 = 2131363454;
  public static int viewUpperC = 2131362212;
  public static int viewUpperC0 = 2131362754;
  public static int viewUpperC1 = 2131363150;
  public static int viewUpperC2 = 2131363455;
  public static int viewUpperD = 2131362218;
  public static int viewUpperD0 = 2131362755;
  public static int viewUpperD1 = 2131363152;
  public static int viewUpperD2 = 2131363462;
  public static int viewUpperE = 2131362219;
  public static int viewUpperE0 = 2131362756;
  public static int viewUpperE1 = 2131363158;
  public static int viewUpperE2 = 2131363473;
  public static int viewUpperF = 2131362221;
  public static int viewUpperF0 = 2131362763;
  public static int viewUpperF1 = 2131363171;
  public static int viewUpperF2 = 2131363489;
  public static int viewUpperG = 2131362228;
  public static int viewUpperG0 = 2131362770;
  public static int viewUpperG1 = 2131363173;
  public static int viewUpperG2 = 2131363490;
  public static int viewUpperH = 2131362230;
  public static int viewUpperH0 = 2131362775;
  public static int viewUpperH1 = 2131363183;
  public static int viewUpperH2 = 2131363507;
  /**
   * From viewUpperI on, letters have only the bare, 0 and 1 fields. There is no viewUpperI2 or
   * later 2 field, so any lookup by letter and suffix must treat the 2 series as ending at H.
   */
  public static int viewUpperI = 2131362255;
  public static int viewUpperI0 = 2131362779;
  public static int viewUpperI1 = 2131363215;
  public static int viewUpperJ = 2131362284;
  public static int viewUpperJ0 = 2131362780;
  public static int viewUpperJ1 = 2131363221;
  public static int viewUpperK = 2131362286;
  public static int viewUpperK0 = 2131362820;
  public static int viewUpperK1 = 2131363226;
  public static int viewUpperL = 2131362300;
  public static int viewUpperL0 = 2131362821;
  public static int viewUpperL1 = 2131363240;
  public static int viewUpperM = 2131362307;
  public static int viewUpperM0 = 2131362827;
  public static int viewUpperM1 = 2131363250;
  public static int viewUpperN = 2131362316;
  public static int viewUpperN0 = 2131362828;
  public static int viewUpperN1 = 2131363252;
  public static int viewUpperO = 2131362336;
  public static int viewUpperO0 = 2131362870;
  public static int viewUpperO1 = 2131363266;
  public static int viewUpperP = 2131362343;
  public static int viewUpperP0 = 2131362884;
  public static int viewUpperP1 = 2131363267;
  public static int viewUpperQ = 2131362397;
  public static int viewUpperQ0 = 2131362906;
  public static int viewUpperQ1 = 2131363268;
  public static int viewUpperR = 2131362399;
  public static int viewUpperR0 = 2131362908;
  public static int viewUpperR1 = 2131363271;
  public static int viewUpperS = 2131362407;
  public static int viewUpperS0 = 2131362925;
  public static int viewUpperS1 = 2131363287;
  public static int viewUpperT = 2131362412;
  public static int viewUpperT0 = 2131362932;
  public static int viewUpperT1 = 2131363292;
  public static int viewUpperU = 2131362413;
  public static int viewUpperU0 = 2131362935;
  public static int viewUpperU1 = 2131363305;
  public static int viewUpperV = 2131362422;
  public static int viewUpperV0 = 2131362948;
  public static int viewUpperV1 = 2131363335;
  public static int viewUpperW = 2131362423;
  public static int viewUpperW0 = 2131362951;
  public static int viewUpperW1 = 2131363339;
  public static int viewUpperX = 2131362424;
  public static int viewUpperX0 = 2131362952;
  public static int viewUpperX1 = 2131363341;
  public static int viewUpperY = 2131362494;
  public static int viewUpperY0 = 2131362960;
  public static int viewUpperY1 = 2131363342;
  public static int viewUpperZ = 2131362499;
  public static int viewUpperZ0 = 2131362961;
  public static int viewUpperZ1 = 2131363344;
}
