/*
 * Holds records in an in-memory list guarded by the instance lock, so module callbacks and the
 * flush thread can add and drain concurrently. stop writes the list to preferences as one JSON
 * array string and clears it, and start reads that array back and removes the saved copy. drain
 * hands out a copy and empties the list.
 */
package net.pelvevik.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's local store of records waiting for upload (observations, locations, events, reports). Records still
 * waiting when the SDK stops are saved and read back on the next start.
 */
final class RecordStore {
    private static final String PENDING = "pending";

    private final SharedPreferences prefs;
    private final List<JSONObject> pending = new ArrayList<>();

    RecordStore(Context context) {
        this.prefs = context.getSharedPreferences("net.pelvevik.android.core.HeaderBinding", Context.MODE_PRIVATE);
    }

    synchronized void start() {
        try {
            // The "[]" default means a first start finds nothing; an entry that is not a JSON
            // object stops the loop, keeping the entries read before it.
            JSONArray saved = new JSONArray(prefs.getString(PENDING, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                pending.add(saved.getJSONObject(i));
            }
        } catch (JSONException e) {
            Log.w("PelveVik", "Dropping unreadable pending records", e);
        }
        // Removed even after a parse error, so unreadable data is not read again on the next
        // start.
        prefs.edit().remove(PENDING).apply();
    }

    synchronized void stop() {
        prefs.edit().putString(PENDING, new JSONArray(pending).toString()).apply();
        pending.clear();
    }

    synchronized void add(JSONObject record) {
        pending.add(record);
    }

    /** Takes every waiting record out of the store. */
    synchronized List<JSONObject> drain() {
        List<JSONObject> records = new ArrayList<>(pending);
        pending.clear();
        return records;
    }
}
