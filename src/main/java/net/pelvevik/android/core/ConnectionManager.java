/*
 * Sends a batch of records in one POST to /observations through ApiClient.request with the stored
 * token, wrapped with the device and session ids from DeviceStore and the clock's current time.
 */
package net.pelvevik.android.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Uploads the SDK's waiting records (observations, locations, events, reports) to the vendor's backend. */
public final class ConnectionManager {
    private final Context context;
    private final AuthTokenProvider authTokenProvider;
    private final String appKey;
    private final r30.Clock clock;
    private final DeviceStore deviceStore;

    public ConnectionManager(Context context, AuthTokenProvider authTokenProvider, String appKey, r30.Clock clock,
                             DeviceStore deviceStore) {
        this.context = context;
        this.authTokenProvider = authTokenProvider;
        this.appKey = appKey;
        this.clock = clock;
        this.deviceStore = deviceStore;
    }

    /** @return true when the backend took the records */
    boolean upload(List<JSONObject> records) {
        try {
            // sentAt is the time of the upload, not of any record.
            JSONObject body = new JSONObject()
                    .put("deviceId", deviceStore.getDeviceId(context))
                    .put("sessionId", deviceStore.getSessionId(context))
                    .put("sentAt", clock.now())
                    .put("records", new JSONArray(records));
            // Any 2xx answer counts as taken, even an empty one; a failed request, or a
            // JSONException while building the body, gives false.
            return ApiClient.request("POST", "/observations", body, appKey, authTokenProvider.getStoredToken()) != null;
        } catch (JSONException e) {
            return false;
        }
    }
}
