/*
 * An immutable holder of the app key, token and secret, the status listener, the string-keyed
 * tracking modules, the tracking mode and the notification's text and icon. Every value is stored
 * as given, with no null or range checks.
 */
package r30;

import java.util.Map;

import u30.TrackingModule;

/** What the host app hands to PelveVikManager.initialize. */
public final class Configuration {
    private final String appKey;
    private final String token;
    private final String secret;
    private final StatusListener statusListener;
    /**
     * Kept by reference, so later changes the caller makes to the map show through getModules.
     */
    private final Map<String, TrackingModule> modules;
    private final TrackingMode trackingMode;
    private final String notificationText;
    private final int notificationIcon;

    public Configuration(String appKey, String token, String secret, StatusListener statusListener,
                         Map<String, TrackingModule> modules, TrackingMode trackingMode,
                         String notificationText, int notificationIcon) {
        this.appKey = appKey;
        this.token = token;
        this.secret = secret;
        this.statusListener = statusListener;
        this.modules = modules;
        this.trackingMode = trackingMode;
        this.notificationText = notificationText;
        this.notificationIcon = notificationIcon;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public Map<String, TrackingModule> getModules() {
        return modules;
    }

    public TrackingMode getTrackingMode() {
        return trackingMode;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }
}
