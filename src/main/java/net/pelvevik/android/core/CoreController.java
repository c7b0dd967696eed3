/*
 * Turns beacon observations, locations, events and reports into JSON records, each stamped with a
 * kind and the clock time, and queues them in the RecordStore. A single-thread scheduler drains
 * that store every 30 seconds and hands the batch to ConnectionManager.upload, and shutdown drains
 * it once more. onBackground and onForeground act only while running is set, so start must come
 * first. Settings live in a volatile field, so a value set by applySettings is seen by other
 * threads, and saveSettings writes them to the Room tables.
 */
package net.pelvevik.android.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import model.BeaconObservation;
import persistence.DatabaseRepository;
import r30.Settings;
import r30.TrackingMode;
import r30.UpdateListener;
import reporting.EventReporter;
import reporting.EventType;
import u30.AppSettings;
import u30.TrackingModule;

/**
 * The running SDK: holds the settings, starts the tracking modules, collects their records in the local store
 * and uploads them through the ConnectionManager every {@link #FLUSH_PERIOD_SECONDS} seconds.
 */
public final class CoreController implements EventReporter {
    /**
     * Used both as the first delay and as the gap between runs; with a fixed delay, a slow upload
     * pushes the next flush back instead of overlapping it.
     */
    private static final long FLUSH_PERIOD_SECONDS = 30;

    private final ConnectionManager connectionManager;
    private final Map<String, TrackingModule> modules;
    private final DatabaseRepository storage;
    private final ApiClient api;
    private final DeviceStore deviceStore;
    private final Application application;
    private final r30.Clock clock;
    private final RecordStore localStore;
    private final TrackingMode trackingMode;
    private final String notificationText;
    private final int notificationIcon;
    /**
     * One worker thread, so flushes run one at a time; any task scheduled through getScheduler
     * shares this thread and can delay a flush.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Null until applySettings is called; isReportingEnabled and IpsModule's scan configuration
     * both treat null as no settings.
     */
    private volatile Settings settings;
    private volatile boolean running;
    /**
     * Set only by onBackground, so onForeground restarts modules only after onBackground stopped
     * them.
     */
    private volatile boolean paused;
    private UpdateListener updateListener;

    CoreController(ConnectionManager connectionManager, Map<String, TrackingModule> modules,
                   DatabaseRepository storage, ApiClient api, DeviceStore deviceStore, Application application,
                   r30.Clock clock, RecordStore localStore, TrackingMode trackingMode,
                   String notificationText, int notificationIcon) {
        this.connectionManager = connectionManager;
        this.modules = modules;
        this.storage = storage;
        this.api = api;
        this.deviceStore = deviceStore;
        this.application = application;
        this.clock = clock;
        this.localStore = localStore;
        this.trackingMode = trackingMode;
        this.notificationText = notificationText;
        this.notificationIcon = notificationIcon;
    }

    public Context getContext() {
        return application;
    }

    public Settings getSettings() {
        return settings;
    }

    public DatabaseRepository getStorage() {
        return storage;
    }

    public ApiClient getApi() {
        return api;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    /**
     * Reads the field once into a local, so all three checks see the same Settings even if
     * applySettings replaces it meanwhile. The result is false when there are no settings or no
     * app settings.
     */
    public boolean isReportingEnabled() {
        Settings current = settings;
        return current != null && current.getAppSettings() != null && current.getAppSettings().reportingEnabled;
    }

    /**
     * Only swaps the in-memory value; nothing is stored, and modules keep their current
     * configuration until they are started again.
     */
    public void applySettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * Precondition: getAppSettings() is not null, since its appKey is read. The app row is
     * inserted first. Then each list table is emptied for that key before the new rows go in, so
     * rows missing from the new settings do not linger. These are synchronous Room calls and block
     * the calling thread.
     */
    public void saveSettings(Settings settings) {
        AppSettings app = settings.getAppSettings();
        storage.appSettings().insert(app);
        storage.bluetoothSettings().deleteByAppKey(app.appKey);
        storage.bluetoothSettings().insertAll(settings.getBluetoothSettings());
        storage.iBeaconSettings().deleteByAppKey(app.appKey);
        storage.iBeaconSettings().insertAll(settings.getIBeaconSettings());
        storage.imuSettings().deleteByAppKey(app.appKey);
        storage.imuSettings().insertAll(settings.getImuSettings());
        // Written only after all four tables; if any insert throws, the timestamp keeps its old
        // value.
        deviceStore.setSettingsTimestamp(application, clock.now());
    }

    public void start() {
        running = true;
        for (TrackingModule module : modules.values()) {
            // Each module gets this controller, through which it reads the context and settings
            // and hands in its data.
            module.start(this);
        }
        // In FOREGROUND mode no service is started, and onBackground stops the modules instead.
        if (trackingMode == TrackingMode.BACKGROUND) {
            ContextCompat.startForegroundService(application, new Intent(application, PelveVikService.class)
                    .putExtra(PelveVikService.EXTRA_TEXT, notificationText)
                    .putExtra(PelveVikService.EXTRA_ICON, notificationIcon));
        }
        // The first run comes 30 s after start, then each run comes 30 s after the previous one
        // ends: start at t=0 with a 2 s upload gives runs at about t=30 and t=62.
        scheduler.scheduleWithFixedDelay(this::flush, FLUSH_PERIOD_SECONDS, FLUSH_PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Clears both flags, so later lifecycle callbacks no longer stop or restart modules.
     */
    public void shutdown() {
        running = false;
        paused = false;
        if (trackingMode == TrackingMode.BACKGROUND) {
            application.stopService(new Intent(application, PelveVikService.class));
        }
        // Runs on the caller's thread, so records queued before shutdown go out without waiting
        // for the next scheduled run.
        flush();
    }

    /** In foreground mode the modules pause while the app is in the background. */
    void onBackground() {
        // In BACKGROUND mode the service keeps tracking, so going to the background changes
        // nothing; the call is also ignored before start.
        if (running && trackingMode != TrackingMode.BACKGROUND) {
            paused = true;
            for (TrackingModule module : modules.values()) {
                module.stop();
            }
        }
    }

    void onForeground() {
        // Calls start(this) again, so each module rebuilds from the current settings; IpsModule,
        // for example, reconfigures its scanner from whatever applySettings last set.
        if (running && paused) {
            paused = false;
            for (TrackingModule module : modules.values()) {
                module.start(this);
            }
        }
    }

    public void resetSession() {
        deviceStore.clearSessionState(application);
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * A null payload leaves the key out, because JSONObject.put removes the key when the value is
     * null.
     */
    public void sendEvent(String event, String payload) {
        try {
            localStore.add(record("event").put("event", event).put("payload", payload));
        } catch (JSONException e) {
            Log.w("PelveVik", "Event not recorded", e);
        }
    }

    public void onObservation(BeaconObservation observation) {
        try {
            localStore.add(record("bt_obs")
                    .put("beaconId", observation.getDeviceId())
                    .put("deviceTimestamp", observation.getDeviceTimestampMillis())
                    .put("localTimestamp", observation.getLocalTimestampMillis())
                    .put("rssi", observation.getRssi())
                    .put("sequence", observation.getSequence()));
        } catch (JSONException e) {
            Log.w("PelveVik", "Observation not recorded", e);
        }
    }

    public void onLocation(Location location) {
        // JSONObject.put throws for NaN or infinite doubles, so a location with such a coordinate
        // is logged and skipped instead of queued.
        try {
            localStore.add(record("location")
                    .put("latitude", location.getLatitude())
                    .put("longitude", location.getLongitude())
                    .put("accuracy", location.getAccuracy())
                    .put("timestamp", location.getTime()));
        } catch (JSONException e) {
            Log.w("PelveVik", "Location not recorded", e);
        }
    }

    @Override
    public void report(EventType type) {
        // Unlike the other record kinds, reports are queued only while the app settings enable
        // reporting; with no settings they are skipped without a log.
        if (isReportingEnabled()) {
            try {
                localStore.add(record("report").put("event", type.name()));
            } catch (JSONException e) {
                Log.w("PelveVik", "Report not recorded", e);
            }
        }
    }

    /** Uploads the waiting records; records the backend did not take are dropped. */
    public void flush() {
        // The store is emptied before the upload is tried, so records added during the upload wait
        // for the next flush, and a failed batch is not put back.
        List<JSONObject> records = localStore.drain();
        // An empty batch makes no upload call.
        if (!records.isEmpty() && !connectionManager.upload(records)) {
            Log.w("PelveVik", "Upload failed, dropped " + records.size() + " records");
        }
    }

    /**
     * "time" is when the record was queued; observations and locations carry their own measurement
     * timestamps beside it.
     */
    private JSONObject record(String type) throws JSONException {
        return new JSONObject().put("type", type).put("time", clock.now());
    }
}
