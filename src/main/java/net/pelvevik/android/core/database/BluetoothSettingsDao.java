/*
 * Reads, deletes and bulk-inserts bluetooth_settings rows of one appKey. insertAll uses Room's
 * default abort strategy, so a conflicting row makes it throw, and saveSettings deletes the key's
 * rows before calling it.
 */
package net.pelvevik.android.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import u30.BluetoothSettings;

@Dao
public interface BluetoothSettingsDao {
    @Query("SELECT * FROM bluetooth_settings WHERE appKey = :appKey")
    List<BluetoothSettings> findByAppKey(String appKey);

    @Query("DELETE FROM bluetooth_settings WHERE appKey = :appKey")
    void deleteByAppKey(String appKey);

    @Insert
    void insertAll(List<BluetoothSettings> settings);
}
