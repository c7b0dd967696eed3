/*
 * Holds one color id copied from the generated R class into a non-final static field, in a class
 * that cannot be instantiated.
 */
package res;

import com.dravono.apps.R;

/** Resource ids read by name, in the shape of the other id classes. */
public final class ColorResources {
  public static int name_color = R.color.name_color;

  private ColorResources() {
  }
}
