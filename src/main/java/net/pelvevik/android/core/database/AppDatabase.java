/*
 * Room generates the implementation of this abstract class and its four DAO getters from the
 * annotation, one table per listed entity. exportSchema = false means no schema file is written at
 * build time.
 */
package net.pelvevik.android.core.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import u30.AppSettings;
import u30.BluetoothSettings;

/** The SDK's settings store (version 8: Migration7To8 takes version 7 to it). */
@Database(entities = {AppSettings.class, BluetoothSettings.class, u30.IBeaconSettings.class, u30.ImuSettings.class},
        version = 8, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppSettingsDao appSettings();

    public abstract BluetoothSettingsDao bluetoothSettings();

    public abstract ImuSettingsDao imuSettings();

    public abstract IBeaconSettingsDao iBeaconSettings();

    /** Empties every table (off the main thread). */
    public void clear() {
        clearAllTables();
    }
}
