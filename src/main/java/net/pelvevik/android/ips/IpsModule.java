/*
 * Builds one BleScanner on the first start, wiring it to the controller and to an
 * ObservationHandler that passes observations on. On every start it reconfigures the scanner from
 * the controller's current settings before scanning. stop halts scanning but keeps the scanner,
 * and destroy drops it so the next start builds a new one.
 */
package net.pelvevik.android.ips;

import java.util.ArrayList;
import java.util.List;

import model.ScanConfiguration;
import net.pelvevik.android.core.CoreController;
import r30.Settings;
import timing.TimeSource;
import u30.BluetoothSettings;
import u30.TrackingModule;

/** The IPS tracking module: scans for the settings' iBeacons and Eddystone-UID beacons. */
public final class IpsModule implements TrackingModule {
    private BleScanner scanner;

    @Override
    public void start(CoreController controller) {
        if (scanner == null) {
            scanner = new BleScanner(controller.getContext(), new TimeSource(), new ScanRecorder(), controller,
                    new ObservationHandler(controller));
        }
        // Reconfigured on every start, so settings applied with applySettings take effect the next
        // time the module starts, for example on returning to the foreground.
        scanner.configure(scanConfiguration(controller.getSettings()));
        scanner.start();
    }

    @Override
    public void stop() {
        if (scanner != null) {
            scanner.stop();
        }
    }

    @Override
    public void destroy() {
        scanner = null;
    }

    /**
     * With no settings both lists stay empty. Each iBeacon setting adds its uuid and each
     * Bluetooth setting its namespaceId, in list order with duplicates kept.
     */
    private static ScanConfiguration scanConfiguration(Settings settings) {
        List<String> uuids = new ArrayList<>();
        List<String> namespaceIds = new ArrayList<>();
        if (settings != null) {
            for (u30.IBeaconSettings iBeacon : settings.getIBeaconSettings()) {
                uuids.add(iBeacon.uuid);
            }
            for (BluetoothSettings bluetooth : settings.getBluetoothSettings()) {
                namespaceIds.add(bluetooth.namespaceId);
            }
        }
        return new ScanConfiguration(uuids, namespaceIds);
    }
}
