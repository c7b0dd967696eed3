/*
 * Static, non-final fields holding the string resource ids of the form cards.
 */
package formresources;

import com.dravono.apps.R;

/** Texts of the form cards. */
public final class StringResources {
  public static int formClosed = R.string.formClosed;
  public static int formEnds = R.string.formEnds;
}
