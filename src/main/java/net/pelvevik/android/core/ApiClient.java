/*
 * Builds the SDK's backend calls on one static request helper, which sends JSON with the app key
 * and the stored auth token and returns the parsed answer, or null on any failure. registerDevice
 * and fetchSettings turn null into their own null result, report drops the answer, and
 * ConnectionManager reuses the helper for uploads. The token is read from the AuthTokenProvider at
 * each call, and nothing is retried here.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import u30.AppSettings;
import u30.BluetoothSettings;

/** Requests to the SDK vendor's backend: device registration, settings, start/stop reports. */
public final class ApiClient {
    /**
     * The same tag AuthHandler uses for sign-in failures.
     */
    private static final String TAG = "PelveVik";

    // No vendor host is set, so requests fail and callers take their failure paths (null device id, null
    // settings).
    static final String BASE_URL = "";

    private final Context context;
    private final String appKey;
    private final AuthTokenProvider authTokenProvider;
    private final DeviceStore deviceStore;

    public ApiClient(Context context, String appKey, AuthTokenProvider authTokenProvider, DeviceStore deviceStore) {
        this.context = context;
        this.appKey = appKey;
        this.authTokenProvider = authTokenProvider;
        this.deviceStore = deviceStore;
    }

    /** @return the registered device's id, or null when registration failed */
    public String registerDevice(String osVersion, String sdkVersion, String deviceModel) {
        try {
            JSONObject body = new JSONObject().put("os", osVersion).put("sdk", sdkVersion).put("model", deviceModel);
            JSONObject response = request("POST", "/devices", body, appKey, authTokenProvider.getStoredToken());
            // optString returns the null fallback when the answer has no deviceId, so a success
            // without an id also reads as a failed registration.
            return response == null ? null : response.optString("deviceId", null);
        } catch (JSONException e) {
            // put declares this checked exception; it ends as a null id, like a failed request.
            return null;
        }
    }

    /** @return the app key's settings, or null when they could not be fetched */
    public r30.Settings fetchSettings() {
        JSONObject response = request("GET", "/settings", null, appKey, authTokenProvider.getStoredToken());
        if (response == null) {
            return null;
        }
        AppSettings app = new AppSettings();
        app.appKey = appKey;
        // optBoolean gives false when the flag is missing, so reporting stays off unless the
        // backend turns it on.
        app.reportingEnabled = response.optBoolean("reportingEnabled");
        List<BluetoothSettings> bluetooth = new ArrayList<>();
        // A missing array gives no entries; for example, namespaceIds ["a", "b"] yields two
        // BluetoothSettings, each tagged with this app key.
        for (String namespaceId : strings(response.optJSONArray("namespaceIds"))) {
            BluetoothSettings settings = new BluetoothSettings();
            settings.appKey = appKey;
            settings.namespaceId = namespaceId;
            bluetooth.add(settings);
        }
        List<u30.IBeaconSettings> iBeacons = new ArrayList<>();
        for (String uuid : strings(response.optJSONArray("iBeaconUuids"))) {
            u30.IBeaconSettings settings = new u30.IBeaconSettings();
            settings.appKey = appKey;
            settings.uuid = uuid;
            iBeacons.add(settings);
        }
        List<u30.ImuSettings> imu = new ArrayList<>();
        JSONArray imuArray = response.optJSONArray("imu");
        // A missing imu array yields an empty list.
        for (int i = 0; imuArray != null && i < imuArray.length(); i++) {
            u30.ImuSettings settings = new u30.ImuSettings();
            settings.appKey = appKey;
            imu.add(settings);
        }
        return new r30.Settings(app, bluetooth, iBeacons, imu);
    }

    public void report(String event) {
        try {
            // The answer is dropped here; request already logs any failure.
            request("POST", "/devices/" + deviceStore.getDeviceId(context) + "/reports",
                    new JSONObject().put("event", event), appKey, authTokenProvider.getStoredToken());
        } catch (JSONException e) {
            Log.w(TAG, "Report not sent", e);
        }
    }

    private static List<String> strings(JSONArray array) {
        List<String> values = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString gives the entry's text, turning non-string values into strings.
            values.add(array.optString(i));
        }
        return values;
    }

    /** Sends one JSON request; returns the JSON answer, or null when the request failed. */
    static JSONObject request(String method, String path, JSONObject body, String appKey, String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("X-App-Key", appKey);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                // Output is turned on only when there is a body, so a GET sends none; the body is
                // written before getResponseCode, which sends the request.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Integer division accepts any 2xx: 204 / 100 is 2 and counts as success, while 302 /
            // 100 is 3 and returns null without reading a body.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            String answer = text.toString("UTF-8");
            // An empty 2xx body becomes an empty object rather than null, so callers still see
            // success.
            return answer.isEmpty() ? new JSONObject() : new JSONObject(answer);
        } catch (IOException | JSONException | RuntimeException e) {
            Log.w(TAG, method + " " + path + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
