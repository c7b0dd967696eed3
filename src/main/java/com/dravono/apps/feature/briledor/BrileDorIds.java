/*
 * Each field copies a generated R id when the class is initialised. Being non-final, the fields
 * are not compile-time constants. Java callers read them at run time instead of inlining them,
 * they cannot be used as switch case labels, and any code may reassign them.
 */
package com.dravono.apps.feature.briledor;

import com.dravono.apps.R;

/**
 * View ids of the BrileDor layouts, valued from the generated R, in the shape of the other id
 * classes: public static non-final ints.
 */
public final class BrileDorIds {
  /**
   * Each field name is the R name with an Id suffix, and the value is the same, so either one can
   * be passed where a view id is expected.
   */
  public static int actionButtonId = R.id.actionButton;
  public static int actionTitleId = R.id.actionTitle;
  public static int calendarId = R.id.calendar;
  public static int cardActionButtonId = R.id.cardActionButton;
  public static int cardTitleId = R.id.cardTitle;
  public static int contentFrameId = R.id.contentFrame;
  public static int detailId = R.id.detail;
  public static int emptyTextId = R.id.emptyText;
  public static int errorViewId = R.id.errorView;
  public static int footerId = R.id.footer;
  public static int footerSectionId = R.id.footerSection;
  public static int iconId = R.id.icon;
  public static int itemListId = R.id.itemList;
  public static int layoutContainerId = R.id.layoutContainer;
  public static int loaderId = R.id.loader;
  public static int meetingEditorId = R.id.meetingEditor;
  public static int sectionHeaderId = R.id.sectionHeader;
  public static int subtitleId = R.id.subtitle;
  public static int summarySectionId = R.id.summarySection;
  public static int titleEditorId = R.id.titleEditor;
  public static int toolbarId = R.id.toolbar;
}
