/*
 * Keeps five R.drawable ids as static non-final int fields, each named as its resource and read
 * from this class at run time.
 */
package app.resources;

import com.dravono.apps.R;

/**
 * The app's shared drawable resources that code reads by name, like the other id classes.
 */
public final class Drawables {
  public static int bookmarkFilled = R.drawable.bookmarkFilled;
  public static int bookmarkOutline = R.drawable.bookmarkOutline;
  public static int imageError = R.drawable.imageError;
  public static int imagePlaceholder = R.drawable.imagePlaceholder;
  public static int placeholder16_9 = R.drawable.placeholder16_9;
}
