/*
 * Gives Java names to Android layout resource IDs so other code can inflate layouts through these
 * fields. Two kinds of field sit side by side: letter-named fields that hold fixed integer
 * literals, and descriptively named fields copied from the generated R.layout class when this
 * class initializes. Every field is a mutable static int, so a value read elsewhere is whatever
 * this class holds at that moment.
 */
package app.resources;

import com.dravono.apps.R;

/**
 * No method here reads or writes the fields; the class only holds them. Because none is final,
 * none is a compile-time constant. Callers never get the value inlined, and they cannot use these
 * fields as switch case labels.
 */
public final class LayoutIds {
  /**
   * The unsuffixed fields run from layoutLowerA through layoutUpperZ, 52 in all, with literals
   * rising strictly from 2131558428 up to 2131558726.
   */
  public static int layoutLowerA = 2131558428;
  /**
   * Each field ending in 0 is named after the unsuffixed field above it, but its value belongs to
   * a separate ascending series that starts at 2131558727, one above layoutUpperZ. The two ranges
   * never overlap and each series strictly rises, so no two literal fields share a value.
   */
  public static int layoutLowerA0 = 2131558727;
  public static int layoutLowerB = 2131558429;
  public static int layoutLowerB0 = 2131558728;
  public static int layoutLowerC = 2131558449;
  public static int layoutLowerC0 = 2131558729;
  public static int layoutLowerD = 2131558460;
  public static int layoutLowerD0 = 2131558730;
  public static int layoutLowerE = 2131558461;
  public static int layoutLowerE0 = 2131558731;
  public static int layoutLowerF = 2131558462;
  public static int layoutLowerF0 = 2131558732;
  public static int layoutLowerG = 2131558465;
  public static int layoutLowerG0 = 2131558733;
  public static int layoutLowerH = 2131558497;
  public static int layoutLowerH0 = 2131558737;
  public static int layoutLowerI = 2131558502;
  public static int layoutLowerI0 = 2131558738;
  public static int layoutLowerJ = 2131558504;
  public static int layoutLowerJ0 = 2131558739;
  public static int layoutLowerK = 2131558505;
  public static int layoutLowerK0 = 2131558740;
  public static int layoutLowerL = 2131558516;
  public static int layoutLowerL0 = 2131558741;
  public static int layoutLowerM = 2131558517;
  public static int layoutLowerM0 = 2131558742;
  public static int layoutLowerN = 2131558518;
  public static int layoutLowerN0 = 2131558743;
  public static int layoutLowerO = 2131558519;
  public static int layoutLowerO0 = 2131558746;
  public static int layoutLowerP = 2131558520;
  public static int layoutLowerP0 = 2131558750;
  public static int layoutLowerQ = 2131558531;
  public static int layoutLowerQ0 = 2131558753;
  public static int layoutLowerR = 2131558535;
  public static int layoutLowerR0 = 2131558756;
  public static int layoutLowerS = 2131558549;
  public static int layoutLowerS0 = 2131558759;
  public static int layoutLowerT = 2131558550;
  public static int layoutLowerT0 = 2131558763;
  public static int layoutLowerU = 2131558564;
  public static int layoutLowerU0 = 2131558764;
  public static int layoutLowerV = 2131558572;
  public static int layoutLowerV0 = 2131558777;
  public static int layoutLowerW = 2131558613;
  public static int layoutLowerW0 = 2131558781;
  public static int layoutLowerX = 2131558614;
  public static int layoutLowerX0 = 2131558782;
  public static int layoutLowerY = 2131558634;
  public static int layoutLowerY0 = 2131558783;
  public static int layoutLowerZ = 2131558635;
  public static int layoutLowerZ0 = 2131558784;
  /**
   * The uppercase names continue both series: layoutUpperA0 at 2131558785 directly follows
   * layoutLowerZ0 at 2131558784.
   */
  public static int layoutUpperA = 2131558637;
  public static int layoutUpperA0 = 2131558785;
  public static int layoutUpperB = 2131558639;
  public static int layoutUpperB0 = 2131558786;
  public static int layoutUpperC = 2131558640;
  public static int layoutUpperC0 = 2131558787;
  public static int layoutUpperD = 2131558641;
  public static int layoutUpperD0 = 2131558791;
  public static int layoutUpperE = 2131558642;
  public static int layoutUpperE0 = 2131558794;
  public static int layoutUpperF = 2131558643;
  public static int layoutUpperF0 = 2131558885;
  public static int layoutUpperG = 2131558644;
  public static int layoutUpperG0 = 2131558893;
  public static int layoutUpperH = 2131558645;
  public static int layoutUpperH0 = 2131558899;
  public static int layoutUpperI = 2131558654;
  public static int layoutUpperI0 = 2131558901;
  public static int layoutUpperJ = 2131558655;
  public static int layoutUpperJ0 = 2131558907;
  public static int layoutUpperK = 2131558656;
  public static int layoutUpperK0 = 2131558909;
  public static int layoutUpperL = 2131558658;
  public static int layoutUpperL0 = 2131558910;
  public static int layoutUpperM = 2131558659;
  public static int layoutUpperM0 = 2131558913;
  public static int layoutUpperN = 2131558660;
  public static int layoutUpperN0 = 2131558929;
  public static int layoutUpperO = 2131558661;
  public static int layoutUpperO0 = 2131558941;
  public static int layoutUpperP = 2131558662;
  public static int layoutUpperP0 = 2131558942;
  public static int layoutUpperQ = 2131558663;
  public static int layoutUpperQ0 = 2131558945;
  public static int layoutUpperR = 2131558664;
  public static int layoutUpperR0 = 2131558948;
  public static int layoutUpperS = 2131558691;
  public static int layoutUpperS0 = 2131558949;
  public static int layoutUpperT = 2131558719;
  public static int layoutUpperT0 = 2131558950;
  public static int layoutUpperU = 2131558721;
  public static int layoutUpperU0 = 2131558951;
  /**
   * From layoutUpperV on, only unsuffixed fields appear. There are no layoutUpperV0 through
   * layoutUpperZ0 fields, so the suffixed series has 47 members and stops at layoutUpperU0,
   * 2131558951.
   */
  public static int layoutUpperV = 2131558722;
  public static int layoutUpperW = 2131558723;
  public static int layoutUpperX = 2131558724;
  public static int layoutUpperY = 2131558725;
  /**
   * layoutUpperZ closes the unsuffixed series at 2131558726, one below layoutLowerA0.
   */
  public static int layoutUpperZ = 2131558726;
  /** Named layouts, valued from the generated R. */
  public static int acceptDeclineUser = R.layout.accept_decline_user;
  /**
   * Unlike the literal fields, these take their values from R.layout at class initialization
   * rather than from numbers written here.
   */
  public static int avatarRow = R.layout.avatar_row;
  public static int avatarText = R.layout.avatar_text;
  public static int cardActions = R.layout.card_actions;
  public static int cardText = R.layout.card_text;
  public static int composeFrame = R.layout.compose_frame;
  public static int composeOverlay = R.layout.compose_overlay;
  public static int composePanel = R.layout.compose_panel;
  public static int composeSlot = R.layout.compose_slot;
  public static int constraintCompose = R.layout.constraint_compose;
  /**
   * Field names do not follow one convention. detail_row keeps the snake_case resource name, while
   * neighbours such as avatarRow use camelCase, so callers must spell each field exactly as
   * declared.
   */
  public static int detail_row = R.layout.detail_row;
  public static int editTextForm = R.layout.edit_text_form;
  public static int editTextRow = R.layout.edit_text_row;
  public static int editTextSimple = R.layout.edit_text_simple;
  public static int exhibitor_user_info = R.layout.exhibitor_user_info;
  public static int expandableText = R.layout.expandable_text;
  public static int filterGroup = R.layout.filter_group;
  public static int frameContainer = R.layout.frame_container;
  public static int grid_user_info = R.layout.grid_user_info;
  /**
   * A field may share its name exactly with the resource, as image does with R.layout.image.
   */
  public static int image = R.layout.image;
  public static int imageButtonUser = R.layout.image_button_user;
  public static int imageCard = R.layout.image_card;
  public static int infoRows = R.layout.info_rows;
  public static int itemLoading = R.layout.item_loading;
  public static int item_details = R.layout.item_details;
  /**
   * The layout_ prefixed fields keep the full resource name, prefix included, instead of dropping
   * it.
   */
  public static int layout_checkable_tag = R.layout.layout_checkable_tag;
  public static int layout_compose_view = R.layout.layout_compose_view;
  public static int layout_label_icon_item = R.layout.layout_label_icon_item;
  public static int layout_loader_frame = R.layout.layout_loader_frame;
  public static int layout_loader_text = R.layout.layout_loader_text;
  public static int layout_lottie_action = R.layout.layout_lottie_action;
  public static int layout_meeting_card = R.layout.layout_meeting_card;
  public static int layout_shimmer_skeleton = R.layout.layout_shimmer_skeleton;
  public static int layout_title_list_action = R.layout.layout_title_list_action;
  public static int layout_title_list_button = R.layout.layout_title_list_button;
  public static int layout_title_list_underlined = R.layout.layout_title_list_underlined;
  public static int layout_underlined_list = R.layout.layout_underlined_list;
  /**
   * meeting and layout_meeting_card are distinct fields that read distinct R.layout entries.
   */
  public static int meeting = R.layout.meeting;
  public static int ratingLoader = R.layout.rating_loader;
  public static int recycler_error = R.layout.recycler_error;
  public static int searchBar = R.layout.search_bar;
  /**
   * shimmer, shimmerInclude, shimmerLoading, shimmerPlaceholder and layout_shimmer_skeleton
   * likewise read five different R.layout entries.
   */
  public static int shimmer = R.layout.shimmer;
  public static int shimmerInclude = R.layout.shimmer_include;
  public static int shimmerLoading = R.layout.shimmer_loading;
  public static int shimmerPlaceholder = R.layout.shimmer_placeholder;
  public static int singleText = R.layout.single_text;
  public static int smallUserInfo = R.layout.small_user_info;
  public static int sparkDetail = R.layout.spark_detail;
  public static int sparkRow = R.layout.spark_row;
  public static int spinnerItem = R.layout.spinner_item;
  public static int spinnerRow = R.layout.spinner_row;
  public static int textPair = R.layout.text_pair;
  public static int text_image = R.layout.text_image;
  public static int time_progress = R.layout.time_progress;
  public static int twoButtonDialog = R.layout.two_button_dialog;
  public static int underlinedAction = R.layout.underlined_action;
  /**
   * userInfo, smallUserInfo, grid_user_info and exhibitor_user_info are four separate fields, each
   * reading its own R.layout entry.
   */
  public static int userInfo = R.layout.user_info;
  public static int userRequest = R.layout.user_request;
  public static int user_card = R.layout.user_card;
  /**
   * web_view is the last named layout. As with the others, if R.layout.web_view were absent, this
   * class would not compile.
   */
  public static int web_view = R.layout.web_view;
}
