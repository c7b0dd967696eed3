/*
 * Each field holds a generated layout id from class initialisation, ready to pass to an inflater.
 * Being non-final, the fields cannot be used as switch case labels.
 */
package com.dravono.apps.feature.briledor;

import com.dravono.apps.R;

/**
 * Layouts of the BrileDor feature, valued from the generated R, in the shape of the other id
 * classes: public static non-final ints.
 */
public final class BrileDorLayouts {
  public static int brileDorCalendar = R.layout.brile_dor_calendar;
  public static int visitAction = R.layout.visit_action;
  public static int visitCard = R.layout.visit_card;
  public static int visitDetails = R.layout.visit_details;
}
