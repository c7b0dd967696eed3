/*
 * Static, non-final fields holding the layout resource ids of the form options.
 */
package formresources;

import com.dravono.apps.R;

/** Layouts of the form cards' options. */
public final class LayoutResources {
  public static int checkboxOption = R.layout.checkbox_option;
  public static int radioOption = R.layout.radio_option;
}
