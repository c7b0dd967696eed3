/*
 * CoreController compares only against BACKGROUND, so any other value behaves as FOREGROUND.
 */
package r30;

/** FOREGROUND tracks while the app is visible; BACKGROUND keeps tracking through PelveVikService. */
public enum TrackingMode {
    FOREGROUND,
    BACKGROUND
}
