/*
 * Holds one layout id copied from the generated R class into a non-final static field, in a class
 * that cannot be instantiated.
 */
package res;

import com.dravono.apps.R;

/** Resource ids read by name, in the shape of the other id classes. */
public final class LayoutResources {
  public static int fragment_video_grid = R.layout.fragment_video_grid;

  private LayoutResources() {
  }
}
