/*
 * Wraps one AppDatabase and hands out its DAOs, through which CoreController.saveSettings reaches
 * each settings table; tables returns the database itself for whole-database calls such as clear.
 * Each DAO getter asks the database for the accessor on every call.
 */
package persistence;

import net.pelvevik.android.core.database.AppDatabase;
import net.pelvevik.android.core.database.AppSettingsDao;
import net.pelvevik.android.core.database.BluetoothSettingsDao;
import net.pelvevik.android.core.database.IBeaconSettingsDao;
import net.pelvevik.android.core.database.ImuSettingsDao;

/** The SDK's access to its Room database. */
public final class DatabaseRepository {
    private final AppDatabase database;

    public DatabaseRepository(AppDatabase database) {
        this.database = database;
    }

    public AppDatabase tables() {
        return database;
    }

    public AppSettingsDao appSettings() {
        return database.appSettings();
    }

    public BluetoothSettingsDao bluetoothSettings() {
        return database.bluetoothSettings();
    }

    public ImuSettingsDao imuSettings() {
        return database.imuSettings();
    }

    public IBeaconSettingsDao iBeaconSettings() {
        return database.iBeaconSettings();
    }
}
