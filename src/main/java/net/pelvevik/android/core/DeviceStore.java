/*
 * Keeps the app key, device id, auth token, settings timestamp and session id as keys of one
 * private SharedPreferences file, fetched through the given Context on every call. Writes use
 * apply, so they reach disk asynchronously but are visible to later reads in the same process at
 * once. clearDeviceState and clearSessionState remove separate groups of keys, and neither removes
 * the app key.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The SDK's device and session state, kept in shared preferences. */
public final class DeviceStore {
    private static final String PREFS = "net.pelvevik.android.core.DeviceStore";
    private static final String APP_KEY = "appKey";
    private static final String DEVICE_ID = "deviceId";
    private static final String AUTH_TOKEN = "authToken";
    private static final String SETTINGS_TIMESTAMP = "settingsTimestamp";
    private static final String SESSION_ID = "sessionId";

    /**
     * Nothing is cached here; the platform returns the same preferences instance for the same name
     * within a process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAppKey(Context context) {
        return prefs(context).getString(APP_KEY, null);
    }

    public void setAppKey(Context context, String appKey) {
        prefs(context).edit().putString(APP_KEY, appKey).apply();
    }

    public String getDeviceId(Context context) {
        return prefs(context).getString(DEVICE_ID, null);
    }

    public void setDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString(DEVICE_ID, deviceId).apply();
    }

    public String getAuthToken(Context context) {
        return prefs(context).getString(AUTH_TOKEN, null);
    }

    public void setAuthToken(Context context, String token) {
        prefs(context).edit().putString(AUTH_TOKEN, token).apply();
    }

    public Long getSettingsTimestamp(Context context) {
        SharedPreferences prefs = prefs(context);
        // getLong would answer 0 for a missing key, so contains is checked first to tell "never
        // set" (null) apart from a stored 0.
        return prefs.contains(SETTINGS_TIMESTAMP) ? prefs.getLong(SETTINGS_TIMESTAMP, 0L) : null;
    }

    public void setSettingsTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(SETTINGS_TIMESTAMP, timestamp).apply();
    }

    /** The current session's id, made when there is none. */
    public String getSessionId(Context context) {
        // The id is made once and then reused on every call until clearSessionState removes it;
        // the next call after that makes a new one.
        String sessionId = prefs(context).getString(SESSION_ID, null);
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            prefs(context).edit().putString(SESSION_ID, sessionId).apply();
        }
        return sessionId;
    }

    public void clearDeviceState(Context context) {
        // The session id stays, so clearing the device state does not start a new session.
        prefs(context).edit().remove(DEVICE_ID).remove(AUTH_TOKEN).remove(SETTINGS_TIMESTAMP).apply();
    }

    public void clearSessionState(Context context) {
        prefs(context).edit().remove(SESSION_ID).apply();
    }
}
