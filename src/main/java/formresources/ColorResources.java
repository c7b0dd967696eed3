/*
 * Static, non-final fields holding the colour resource ids of the form cards.
 */
package formresources;

import com.dravono.apps.R;

/** Colours of the form cards. */
public final class ColorResources {
  public static int optionBackground = R.color.formOptionBackground;
  public static int surface = R.color.formSurface;
}
