/*
 * Bundles one app key's settings as the four parts stored in separate Room tables. saveSettings
 * writes them back table by table, and IpsModule reads the iBeacon and Bluetooth lists to build
 * its scan configuration. The lists are kept by reference, not copied.
 */
package r30;

import java.util.List;

import u30.AppSettings;
import u30.BluetoothSettings;

/** The SDK's settings for one app key: app, Bluetooth (Eddystone), iBeacon and IMU settings. */
public final class Settings {
    /**
     * CoreController.saveSettings reads appKey from it, so it must not be null there.
     */
    private final AppSettings appSettings;
    private final List<BluetoothSettings> bluetoothSettings;
    private final List<u30.IBeaconSettings> iBeaconSettings;
    private final List<u30.ImuSettings> imuSettings;

    public Settings(AppSettings appSettings, List<BluetoothSettings> bluetoothSettings,
                    List<u30.IBeaconSettings> iBeaconSettings, List<u30.ImuSettings> imuSettings) {
        this.appSettings = appSettings;
        this.bluetoothSettings = bluetoothSettings;
        this.iBeaconSettings = iBeaconSettings;
        this.imuSettings = imuSettings;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public List<BluetoothSettings> getBluetoothSettings() {
        return bluetoothSettings;
    }

    public List<u30.IBeaconSettings> getIBeaconSettings() {
        return iBeaconSettings;
    }

    public List<u30.ImuSettings> getImuSettings() {
        return imuSettings;
    }
}
