/*
 * Keeps two R.drawable ids in static non-final int fields named like the resources.
 */
package app.resources;

import com.dravono.apps.R;

/**
 * The app's shared drawable resources that code reads by name, like the other id classes.
 */
public final class AppDrawables {
  public static int onlineIcon = R.drawable.onlineIcon;
  public static int recommendedIcon = R.drawable.recommendedIcon;
}
