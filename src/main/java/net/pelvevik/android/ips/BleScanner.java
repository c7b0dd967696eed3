/*
 * Runs a Bluetooth LE scan limited to beacon filters built from a ScanConfiguration, and turns
 * matching results into numbered BeaconObservation objects for the ObservationHandler. configure
 * has to run before start, because start only registers the adapter-state receiver and begins
 * scanning when at least one filter exists. start gives the platform scanner a BleScanCallback
 * built around this instance, and onScanResult records each result with the ScanRecorder before
 * passing an observation on. The package-visible fields active, pendingEnable, context and
 * bluetoothAdapter are read and changed by BluetoothStateReceiver, which restarts the scan when
 * the adapter comes back on.
 */
package net.pelvevik.android.ips;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import model.BeaconObservation;
import model.ScanConfiguration;
import reporting.EventReporter;
import reporting.EventType;
import strings.StringDecoder;
import timing.TimeSource;

final class BleScanner {
    /**
     * Used both to build the service data filter and to read service data in onScanResult, so
     * filtering and parsing look at the same service entry.
     */
    private static final ParcelUuid serviceUuid = ParcelUuid.fromString(ObservationHandler.decode(""));
    final Context context;
    /**
     * Set by start and cleared by stop; the state receiver restarts scanning on adapter power-on
     * only while this is true.
     */
    boolean active = false;
    /**
     * Read and cleared by the state receiver, which then enables the adapter once when it sees it
     * turn off.
     */
    boolean pendingEnable = false;

    private final TimeSource clock;
    private final ScanRecorder recorder;
    private final EventReporter reporter;
    private final ObservationHandler observationListener;

    BluetoothAdapter bluetoothAdapter;
    private ScanCallback scanCallback;
    /**
     * Built once per scanner so that the instance registered in start is the same one unregistered
     * in stop.
     */
    private final BroadcastReceiver stateReceiver = createStateReceiver();
    /**
     * Replaced as a whole by updateFilters; an empty list makes start skip scanning entirely.
     */
    private List<ScanFilter> filters = new ArrayList<>();

    private int sequence = 0;
    private long lastScanStartMillis = 0;

    public BleScanner(Context context,
                      TimeSource clock,
                      ScanRecorder recorder,
                      EventReporter reporter,
                      ObservationHandler observationListener) {
        this.context = context;
        this.clock = clock;
        this.recorder = recorder;
        this.reporter = reporter;
        this.observationListener = observationListener;
    }

    // Matches Apple manufacturer data (0x02 0x15 prefix) followed by the given UUID
    private ScanFilter buildIBeaconFilter(String uuidString) {
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        // Both buffers start zeroed, so bytes 18 to 22 keep a zero mask and match any value.
        ByteBuffer manufacturerData = ByteBuffer.allocate(23);
        ByteBuffer manufacturerDataMask = ByteBuffer.allocate(23);
        byte[] uuid = BeaconParser.uuidToBytes(UUID.fromString(uuidString));
        manufacturerData.put(0, (byte) 0x02);
        manufacturerData.put(1, (byte) 0x15);
        for (int i = 2; i <= 17; i++) {
            manufacturerData.put(i, uuid[i - 2]);
        }
        // Relative puts from position 0 fill mask bytes 0 to 17, so the two prefix bytes and all
        // sixteen UUID bytes must match exactly.
        for (int i = 0; i <= 17; i++) {
            manufacturerDataMask.put((byte) 0xFF);
        }
        // 76 is the manufacturer identifier under which the data and mask are matched.
        scanFilterBuilder.setManufacturerData(76, manufacturerData.array(), manufacturerDataMask.array());
        return scanFilterBuilder.build();
    }

    private void incrementSequence() {
        // Wraps back to 0 instead of overflowing into negative numbers.
        if (sequence == Integer.MAX_VALUE) {
            sequence = 0;
        } else {
            sequence++;
        }
    }

    /**
     * Builds a fresh list and skips blank entries; a namespace that throws while its filter is
     * built is logged and dropped, while the other filters are still kept.
     */
    private void updateFilters(ScanConfiguration configuration) {
        List<ScanFilter> filters = new ArrayList<>();
        if(configuration.getIBeaconUuids() != null){
            for (String iBeaconUuid : configuration.getIBeaconUuids()) {
                if (!Objects.equals(iBeaconUuid, "")) {
                    filters.add(buildIBeaconFilter(iBeaconUuid));
                }
            }
        }
        if (configuration.getNamespaceIds() != null) {
            for (String namespaceId : configuration.getNamespaceIds()) {
                if (!Objects.equals(namespaceId, "")) {
                    try {
                        filters.add(buildServiceDataFilter(namespaceId));
                    } catch (Exception e) {
                        Log.e(ObservationHandler.decode(""), StringDecoder.decode(""), e);
                    }
                }
            }
        }
        // Assigned only after every filter is built; a scan already running keeps its old filters
        // until the next startScan.
        this.filters = filters;
    }

    private boolean hasFilters() {
        return this.filters != null && !this.filters.isEmpty();
    }

    private void stopScan() {
        // Does nothing when start never obtained an adapter, which happens when it ran without
        // filters, or when the adapter is off.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                scanner.stopScan(scanCallback);
            }
        }
    }

    private ScanCallback createScanCallback() {
        return new BleScanCallback(this);
    }

    private ScanFilter buildServiceDataFilter(String namespaceId) {
        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        // Layout is frame type at byte 0, an unmasked byte 1, and ten namespace bytes at 2 to 11;
        // a namespace shorter than ten bytes fails here and is caught in updateFilters.
        ByteBuffer serviceData = ByteBuffer.allocate(12);
        ByteBuffer serviceDataMask = ByteBuffer.allocate(12);
        byte[] namespace = BeaconParser.hexToBytes(namespaceId);
        serviceData.put(0, (byte) 0x00); // Frame type
        for (int i = 2; i <= 11; i++) {
            serviceData.put(i, namespace[i - 2]); // Namespace ID bytes
        }
        for (int i = 2; i <= 11; i++) {
            serviceDataMask.put(i, (byte) 0xff); // Matching the data received byte for byte
        }
        byte frameTypeMask = (byte) 0xff;
        serviceDataMask.put(0, frameTypeMask);
        scanFilterBuilder.setServiceData(serviceUuid, serviceData.array(), serviceDataMask.array());
        return scanFilterBuilder.build();
    }

    private ScanSettings buildScanSettings() {
        ScanSettings.Builder scanBuilder = new ScanSettings.Builder();
        // Low latency mode, every match and the maximum match count make the platform report each
        // advertisement it sees.
        scanBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        scanBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT);
        return scanBuilder.build();
    }

    private BroadcastReceiver createStateReceiver() {
        return new BluetoothStateReceiver(this);
    }

    final void onScanResult(ScanResult result) {
        if (result != null && result.getScanRecord() != null) {
            // Wall-clock time of the last result, kept separately from the clock-derived
            // timestamps below.
            recorder.setLastResultTime(System.currentTimeMillis());

            // Converts the result's nanosecond timestamp to epoch milliseconds through the
            // injected clock.
            long deviceTimestampMillis = clock.toEpochMillis(result.getTimestampNanos());

            long localTimestampMillis = clock.currentMillis();
            String deviceId;

            // Service data is checked before the manufacturer data
            if (result.getScanRecord().getServiceData(serviceUuid) != null) {
                deviceId = BeaconParser.idFromServiceData(result.getScanRecord().getServiceData(serviceUuid));
                recorder.recordServiceData(deviceId, deviceTimestampMillis);

                BeaconObservation observation = new BeaconObservation(
                        deviceId,
                        deviceTimestampMillis,
                        localTimestampMillis,
                        result.getRssi(),
                        sequence);

                // The current value is stamped first and then advanced, so the first observation
                // carries 0, the next 1, and so on across both branches.
                incrementSequence();
                observationListener.handle(observation);

            } else {
                // Otherwise the id is read from the raw scan record bytes
                deviceId = BeaconParser.idFromScanRecord(result.getScanRecord().getBytes());
                recorder.recordScanRecord(result.getScanRecord().getBytes(), deviceTimestampMillis);
                // Raw records that the parser cannot turn into an id are still recorded but
                // produce no observation.
                if(deviceId != null) {

                    BeaconObservation observation = new BeaconObservation(
                        deviceId,
                        deviceTimestampMillis,
                        localTimestampMillis,
                        result.getRssi(),
                        sequence);

                    incrementSequence();
                    observationListener.handle(observation);
                }
            }
        }
        // Reported on every callback, including ones with a null result or no scan record.
        reporter.report(EventType.BT_OBS);
    }

    // Returns true when the scan could not be started
    private boolean startScan() {
        boolean result = true;
        if (this.bluetoothAdapter.isEnabled()) {
            try {
                // Android S and later check one permission and earlier versions another; if
                // neither is granted the method returns true without scanning.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this.context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)
                    || (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this.context, ObservationHandler.decode("")) == PackageManager.PERMISSION_GRANTED)) {

                    BluetoothLeScanner scanner = this.bluetoothAdapter.getBluetoothLeScanner();
                    scanner.startScan(this.filters, buildScanSettings(), this.scanCallback);
                    lastScanStartMillis = System.currentTimeMillis();
                    result = false;
                }
            } catch (Exception e) {
                // Any exception from getting the scanner or starting the scan counts as a failure
                // to start.
                result = true;
            }
        }
        return result;
    }

    public void start() {
        // Set even when there are no filters, so a later adapter power-on finds active true but no
        // receiver is registered.
        active = true;
        if (hasFilters()) {
            final BluetoothManager bluetoothManager = (BluetoothManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            bluetoothAdapter = bluetoothManager.getAdapter();

            IntentFilter intentFilter = new IntentFilter(ObservationHandler.decode(""));
            context.registerReceiver(stateReceiver, intentFilter);

            // A new callback each start; stopScan uses whichever is current, so stop has to run
            // before a later start replaces it, as restart does.
            scanCallback = createScanCallback();
            startScan();

        } else {
            Log.w(StringDecoder.decode(""), ObservationHandler.decode(""));
        }
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        active = false;
        try {
            // Throws IllegalArgumentException when the receiver is not registered, such as after a
            // start without filters or a second stop; that case is logged and ignored.
            context.unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(StringDecoder.decode(""), ObservationHandler.decode(""));
        }
        stopScan();
    }

    public void configure(ScanConfiguration updates) {
        // Only replaces the filters; a running scan picks them up after restart.
        updateFilters(updates);
    }
}
