/*
 * Singleton entry point that checks the configuration, builds the tracking components and drives
 * their start and shutdown. initialize checks the config and the app manifest on the caller's
 * thread, then queues startSdk on a single-thread executor. startSdk builds the instance (token
 * provider, connection manager, Room database, CoreController and lifecycle observer) and runs
 * start, which registers the device, loads settings, adds the observer and starts the controller.
 * stop posts the observer removal to the main thread and queues cleanup on the same executor, so
 * it runs after any queued startup or events. A failure during start goes through reportError,
 * which reports it and calls stop.
 */
package net.pelvevik.android.core;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.pelvevik.android.core.database.AppDatabase;

import r30.Clock;
import r30.StatusListener;
import r30.UpdateListener;

public final class PelveVikManager {

    /**
     * startSdk, sendEvent and cleanup all run on this one thread in submission order. A stop
     * queued after initialize therefore runs only after start has finished.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used for the 7 to 8 step. Other version gaps fall back to the destructive migration set on
     * the builder.
     */
    private static final androidx.room.migration.Migration migration = new Migration7To8(7, 8);

    // 12 hours in milliseconds
    private static final long SETTINGS_REFRESH_PERIOD = 43200000L;

    /**
     * The ProcessLifecycleOwner lifecycle must be changed on the main thread, so observer adds and
     * removes are posted through this handler rather than run on the executor thread.
     */
    private final Handler mainHandler;

    private final String appKey;
    private final CoreController coreController;
    private final Context context;
    private final LifecycleObserver lifecycleObserver;
    private final Map<String, u30.TrackingModule> modules;
    private final StatusListener statusListener;
    private final Clock clock;
    private final DeviceStore deviceStore;
    private final String notificationText;
    private final int notificationIcon;
    private final RecordStore localStore;

    /**
     * Assigned only in startSdk and cleared only in cleanup, and both run on the executor.
     */
    private static PelveVikManager instance = null;
    private static boolean started;

    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every component receives the same DeviceStore and Clock, and the connection manager and
     * ApiClient share one AuthTokenProvider, so tokens and device state are cached in one place.
     */
    private PelveVikManager(Application application, r30.Configuration initializationConfig) {
        this.context = application.getApplicationContext();
        this.appKey = initializationConfig.getAppKey();
        this.statusListener = initializationConfig.getStatusListener();
        this.modules = initializationConfig.getModules();
        this.notificationIcon = initializationConfig.getNotificationIcon();
        this.notificationText = initializationConfig.getNotificationText();

        localStore = new RecordStore(context);

        clock = new Clock();

        deviceStore = new DeviceStore();

        AuthTokenProvider authTokenProvider = new AuthTokenProvider(context, initializationConfig.getToken(),
                initializationConfig.getSecret(), deviceStore);

        ConnectionManager connectionManager = new ConnectionManager(context, authTokenProvider,
                initializationConfig.getAppKey(), clock, deviceStore);

        // When no migration path exists for a version change, Room drops and recreates the tables
        // instead of failing, because of fallbackToDestructiveMigration.
        AppDatabase appDatabase = Room.databaseBuilder(
                context,
                AppDatabase.class, u30.StringDecoder.decode(""))
                .addMigrations(migration)
                .fallbackToDestructiveMigration()
                .build();

        coreController = new CoreController(connectionManager, modules, new persistence.DatabaseRepository(appDatabase),
                new ApiClient(context, appKey, authTokenProvider, deviceStore), deviceStore,
                application, clock, localStore, initializationConfig.getTrackingMode(), notificationText, notificationIcon);

        lifecycleObserver = new LifecycleObserver(coreController);
    }

    /**
     * A true result makes initialize return without queuing anything. Config problems report
     * onFailure and return true, while missing manifest entries, the missing service and
     * notification settings report onFailure and then throw. A null config or null listener
     * returns true silently, because there is nothing to notify.
     */
    private static boolean isConfigInvalid(Application application, r30.Configuration initializationConfig) {
        // Check initial configuration is valid
        if (initializationConfig == null) {
            return true;
        }
        if (initializationConfig.getStatusListener() == null) {
            return true;
        }
        if (application == null) {
            initializationConfig.getStatusListener().onFailure("Application must not be null");
            return true;
        }
        if (initializationConfig.getAppKey() == null) {
            initializationConfig.getStatusListener().onFailure("App key must not be null");
            return true;
        }
        if (initializationConfig.getToken() == null) {
            initializationConfig.getStatusListener().onFailure("Token must not be null");
            return true;
        }
        if (initializationConfig.getSecret() == null) {
            initializationConfig.getStatusListener().onFailure("Secret must not be null");
            return true;
        }
        // The config passes this check when it holds at least one of the two module keys.
        if (!initializationConfig.getModules().containsKey(u30.IBeaconSettings.decode("")) &&
            !initializationConfig.getModules().containsKey(u30.StringDecoder.decode(""))) {
            initializationConfig.getStatusListener().onFailure("Configuration must include at least one of GEO and IPS modules");
            return true;
        }

        // Check manifest requirements are OK for the initial config
        Context context = application.getApplicationContext();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the permissions declared in this
            // app's manifest, and the checks below look names up in that list.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> manifestPermissions = Arrays.asList(packageInfo.requestedPermissions);

            if (!manifestPermissions.contains(u30.IBeaconSettings.decode(""))) {
                initializationConfig.getStatusListener().onFailure("Manifest must declare ACCESS_COARSE_LOCATION");
                throw new RuntimeException("Manifest must declare ACCESS_COARSE_LOCATION");
            }
            if (!manifestPermissions.contains(u30.StringDecoder.decode(""))) {
                initializationConfig.getStatusListener().onFailure("Manifest must declare ACCESS_FINE_LOCATION");
                throw new RuntimeException("Manifest must declare ACCESS_FINE_LOCATION");
            }
            if (!manifestPermissions.contains(u30.IBeaconSettings.decode(""))) {
                initializationConfig.getStatusListener().onFailure("Manifest must declare INTERNET");
                throw new RuntimeException("Manifest must declare INTERNET");
            }
            if (initializationConfig.getTrackingMode().equals(r30.TrackingMode.BACKGROUND) &&
                    !manifestPermissions.contains(u30.StringDecoder.decode(""))) {
                initializationConfig.getStatusListener().onFailure("Manifest must declare FOREGROUND_SERVICE when using background mode");
                throw new RuntimeException("Manifest must declare FOREGROUND_SERVICE when using background mode");
            }
            if (initializationConfig.getTrackingMode().equals(r30.TrackingMode.BACKGROUND) &&
                    !manifestPermissions.contains(u30.IBeaconSettings.decode(""))) {
                initializationConfig.getStatusListener().onFailure("Manifest must declare FOREGROUND_SERVICE_LOCATION when using background mode");
                throw new RuntimeException("Manifest must declare FOREGROUND_SERVICE_LOCATION when using background mode");
            }
            // Build.VERSION_CODES.R is API 30, so this branch covers API 31 and above. On API 30
            // the else branch checks the older Bluetooth permissions instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (initializationConfig.getModules().containsKey(u30.StringDecoder.decode("")) &&
                        !manifestPermissions.contains(u30.IBeaconSettings.decode(""))) {
                    initializationConfig.getStatusListener().onFailure("Manifest must declare BLUETOOTH_SCAN when using IPS module in Android API level 31 and above");
                    throw new RuntimeException("Manifest must declare BLUETOOTH_SCAN when using IPS module in Android API level 31 and above");
                }
                if (initializationConfig.getModules().containsKey(u30.StringDecoder.decode("")) &&
                        !manifestPermissions.contains(u30.IBeaconSettings.decode(""))) {
                    initializationConfig.getStatusListener().onFailure("Manifest declare contain BLUETOOTH_CONNECT when using IPS module in Android API level 31 and above");
                    throw new RuntimeException("Manifest declare contain BLUETOOTH_CONNECT when using IPS module in Android API level 31 and above");
                }
            } else {
                if (initializationConfig.getModules().containsKey(u30.StringDecoder.decode("")) &&
                        !manifestPermissions.contains(u30.StringDecoder.decode(""))) {
                    initializationConfig.getStatusListener().onFailure("Manifest must declare BLUETOOTH when using IPS module in Android API level 30 and below");
                    throw new RuntimeException("Manifest must declare BLUETOOTH when using IPS module in Android API level 30 and below");
                }
                if (initializationConfig.getModules().containsKey(u30.StringDecoder.decode("")) &&
                        !manifestPermissions.contains(u30.IBeaconSettings.decode(""))) {
                    initializationConfig.getStatusListener().onFailure("Manifest must declare BLUETOOTH_ADMIN when using IPS module in Android API level 30 and below");
                    throw new RuntimeException("Manifest must declare BLUETOOTH_ADMIN when using IPS module in Android API level 30 and below");
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Unlike the manifest checks above, failing to read this package's own info returns
            // true rather than throwing.
            initializationConfig.getStatusListener().onFailure("Failed to retrieve app manifest permissions from package manager");
            return true;
        }

        // Check manifest requirements are OK for background mode
        if (initializationConfig.getTrackingMode().equals(r30.TrackingMode.BACKGROUND)) {
            try {
                PackageManager pm = context.getPackageManager();
                // The service class is loaded by name, and getServiceInfo throws
                // NameNotFoundException when that component is not declared in the manifest. Both
                // cases end up in the catch below.
                ComponentName cn = new ComponentName(application, Class.forName(u30.StringDecoder.decode("")));
                pm.getServiceInfo(cn, 0);
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                initializationConfig.getStatusListener().onFailure("Manifest must declare PelveVikService");
                throw new RuntimeException("Manifest must declare PelveVikService");
            }

            // An icon of 0 counts as no icon, so background mode needs both a non-null text and a
            // non-zero resource id.
            if (initializationConfig.getNotificationText() == null || initializationConfig.getNotificationIcon() == 0) {
                initializationConfig.getStatusListener().onFailure("Configuration must include service notification text and icon");
                throw new RuntimeException("Configuration must include service notification text and icon");
            }
        }

        // Reached only when every check above passed.
        return false;
    }

    /**
     * Runs on the executor. instance is assigned before start runs, because ensureAppObserver
     * inside start goes through instance. A second initialize reaches the else branch and keeps
     * the existing instance.
     */
    private static void startSdk(Application application,
                                 r30.Configuration initializationConfig) {
        if (PelveVikManager.instance == null) {
            PelveVikManager.instance = new PelveVikManager(application,
                    initializationConfig);
            PelveVikManager.instance.start();
        } else {
            initializationConfig.getStatusListener().onFailure("Crowd Connected has already started");
        }
    }

    /**
     * Returns the instance of the Crowd Connected SDK. This will be null if
     * {@link PelveVikManager#initialize(Application, r30.Configuration)} has not been called
     * or the SDK was stopped with {@link PelveVikManager#stop()}
     *
     * @return {@link PelveVikManager} instance
     */
    public static PelveVikManager getInstance() {
        // Startup is queued, so this can still return null right after initialize returns, until
        // startSdk has run on the executor.
        return PelveVikManager.instance;
    }

    /**
     * Initializes the Crowd Connected SDK and begins tracking. If it has already started,
     * this method will have no effect.
     *
     * @param application Pass your {@link Application} object.
     * @param initializationConfig A valid {@link r30.Configuration}
     */
    public static void initialize(Application application, r30.Configuration initializationConfig) {
        // Validation runs on the caller's thread, so a thrown manifest error reaches the caller of
        // initialize directly.
        if (isConfigInvalid(application, initializationConfig)) {
            return;
        }

        executor.submit(() -> startSdk(application, initializationConfig));
    }

    /**
     * Sends the given event and payload on the background executor.
     *
     * @param event   Event name as {@link String}
     * @param payload Event payload as {@link String}
     */
    public void sendEventAsync(String event, String payload) {
        // Queued behind any pending startup, so an event sent right after initialize is passed on
        // once start has finished.
        executor.submit(() -> sendEvent(event, payload));
    }

    /**
     * Passes the given event and payload to the core controller.
     *
     * @param event   Event name as {@link String}
     * @param payload Event payload as {@link String}
     */
    private void sendEvent(String event, String payload) {
        coreController.sendEvent(event, payload);
    }

    /**
     * Stops tracking. The shutdown runs asynchronously, so tracking may not halt immediately.
     */
    public void stop() {
        try {
            // Only the observer removal goes to the main thread. The rest of the shutdown is
            // queued on the executor behind any pending work.
            mainHandler.post(this::removeLifecycleObserver);
        } catch (Exception e) {
            Log.e(u30.IBeaconSettings.decode(""), u30.StringDecoder.decode(""), e);
        }
        executor.submit(this::cleanup);
    }

    /**
     * Runs on the executor. Each step that returns true has already reported its failure, so start
     * returns early without calling onStarted.
     */
    void start() {
        // Reset stored device state when the app key has changed
        String lastRunAppKey = deviceStore.getAppKey(context);
        // On the first run the stored key is null, so device and session state and the storage
        // tables are cleared before registering. A different key from an earlier run takes the
        // same path.
        if (lastRunAppKey == null || !lastRunAppKey.equals(appKey)) {
            deviceStore.clearDeviceState(context);
            deviceStore.clearSessionState(context);
            coreController.getStorage().tables().clear();
            // A true result means registration failed, and reportError has already queued stop.
            if (registerDevice()) {
                return;
            }
            // Stored once registered, so a failed registration is tried again at the next start
            deviceStore.setAppKey(context, appKey);
        }

        // Load settings and store in core controller
        if (loadSettings()) { return; }

        // Register the process lifecycle observer
        if (ensureAppObserver()) { return; }

        // Starts only after settings are applied and the observer post has succeeded.
        localStore.start();

        // Kick off the required components
        if (coreController.isReportingEnabled()) { coreController.getApi().report(u30.IBeaconSettings.decode("")); }
        // CoreController starts after applySettings has been called in loadSettings.
        coreController.start();

        // Set only once every earlier step has succeeded, right before the listener is told that
        // startup finished.
        started = true;
        statusListener.onStarted();
    }

    public void resetSession() {
        instance.getCoreController().resetSession();
    }

    public void setUpdateListener(UpdateListener listener) {
        coreController.setUpdateListener(listener);
    }

    public void flush() {
        coreController.flush();
    }

    /**
     * Reads the stored app settings and the three settings lists for this app key. They are used
     * only when app settings exist and are fresh, otherwise settings are fetched, applied and
     * saved. A true result means the fetch returned null and reportError has already run.
     */
    private boolean loadSettings() {
        u30.AppSettings appSettings = coreController.getStorage().appSettings()
                .get(appKey);
        List<u30.BluetoothSettings> bluetoothSettings = coreController.getStorage().bluetoothSettings()
                .findByAppKey(appKey);
        List<u30.ImuSettings> imuSettings = coreController.getStorage().imuSettings()
                .findByAppKey(appKey);
        List<u30.IBeaconSettings> iBeaconSettings = coreController.getStorage().iBeaconSettings()
                .findByAppKey(appKey);

        r30.Settings settings = new r30.Settings(appSettings, bluetoothSettings,
                iBeaconSettings, imuSettings);

        // If the stored timestamp is 13 hours old, it falls outside the 12-hour window and the
        // settings are fetched again.
        if (appSettings != null && isSettingsFresh()) {
            coreController.applySettings(settings);
        } else {
            settings = coreController.getApi().fetchSettings();
            if (settings == null) {
                reportError("Failed to load settings");
                return true;
            }
            coreController.applySettings(settings);
            coreController.saveSettings(settings);
        }
        return false;
    }

    /**
     * Skips the API call when a device id is already stored. A true result means failure, the same
     * convention start uses.
     */
    private boolean registerDevice() {
        if (deviceStore.getDeviceId(context) == null) {
            String registrationId = coreController.getApi().registerDevice(getOsVersion(),
                    getSdkVersion(), getDeviceModel());
            if (registrationId == null) {
                reportError("Failed to register device");
                return true;
            }
            deviceStore.setDeviceId(context, registrationId);
        }
        return false;
    }

    /**
     * Here true means success, the opposite of the other helpers. It only means the post did not
     * throw, so the observer is added later on the main thread, not by the time this returns.
     */
    private boolean registerAppObserver() {
        try {
            mainHandler.post(this::addLifecycleObserver);
            return true;
        } catch(Exception e) {
            Log.e(u30.StringDecoder.decode(""), u30.IBeaconSettings.decode(""));
            return false;
        }
    }

    /**
     * Runs on the executor. When instance is already null, a second stop only clears started.
     * Modules are stopped before they are destroyed, and the scheduler shuts down after the
     * controller.
     */
    private void cleanup() {
        if (instance != null) {
            if (coreController.isReportingEnabled()) { coreController.getApi().report(u30.StringDecoder.decode("")); }

            // Shut down core controller
            coreController.shutdown();

            for (u30.TrackingModule module : modules.values()) {
                module.stop();
                module.destroy();
            }

            instance.localStore.stop();
            coreController.getScheduler().shutdown();

            // Remove static reference to the singleton instance
            instance = null;
        }

        started = false;
    }

    /**
     * Runs only on the main thread, through mainHandler.post in registerAppObserver.
     */
    private void addLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.lifecycleObserver);
    }

    /**
     * Runs only on the main thread, through mainHandler.post in stop.
     */
    private void removeLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifecycleObserver);
    }

    // True when the stored settings were fetched within the refresh period
    protected boolean isSettingsFresh() {
        // The window is [now − 12 h, now] with both ends included. A timestamp later than now,
        // such as one saved before a clock change, counts as stale. With now at 100,000,000 ms,
        // the lower limit is 56,800,000, so a value of 50,000,000 is stale.
        long currentTime = clock.now();
        return isWithinRange(deviceStore.getSettingsTimestamp(context),
                currentTime - SETTINGS_REFRESH_PERIOD, currentTime);
    }

    private boolean isWithinRange(Long testValue, long lowerLimit, long upperLimit){
        // No stored timestamp counts as stale, which sends loadSettings to the API.
        if (testValue == null) {
            return false;
        }
        return testValue >= lowerLimit && testValue <= upperLimit;
    }

    private boolean ensureAppObserver() {
        // Turns registerAppObserver's true-on-success into the true-on-failure result that start
        // checks.
        if (!instance.registerAppObserver()) {
            statusListener.onFailure("Unable to add application observer");
            return true;
        }

        return false;
    }

    private String getDeviceModel() {
        // Build.MODEL has one substring replaced by another before the value is sent with device
        // registration.
        return Build.MODEL.replace(u30.StringDecoder.decode(""),
                u30.IBeaconSettings.decode(""));
    }

    private String getSdkVersion() {
        // Sent with device registration as the SDK version.
        return "2.0.2";
    }

    private String getOsVersion() {
        // The API level as a decimal string, such as "33" on API 33.
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Reports through onError and, unlike reportError, leaves tracking running.
     */
    protected void logError(String message) {
        Log.e(u30.IBeaconSettings.decode(""), message);
        statusListener.onError(message);
    }

    /**
     * Reports through onFailure and then calls stop. stop queues cleanup on the executor, so a
     * call made during start runs cleanup only after start has returned.
     */
    protected void reportError(String message) {
        Log.e(u30.StringDecoder.decode(""), message);
        statusListener.onFailure(message);
        stop();
    }

    /**
     * resetSession reaches the controller through this getter on the static instance.
     */
    protected CoreController getCoreController() {
        return coreController;
    }

}
