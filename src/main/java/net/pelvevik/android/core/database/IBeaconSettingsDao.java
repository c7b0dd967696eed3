/*
 * Works like the other settings DAOs for ibeacon_settings: findByAppKey gives an empty list when
 * nothing matches, and insertAll throws on a key conflict.
 */
package net.pelvevik.android.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface IBeaconSettingsDao {
    @Query("SELECT * FROM ibeacon_settings WHERE appKey = :appKey")
    List<u30.IBeaconSettings> findByAppKey(String appKey);

    @Query("DELETE FROM ibeacon_settings WHERE appKey = :appKey")
    void deleteByAppKey(String appKey);

    @Insert
    void insertAll(List<u30.IBeaconSettings> settings);
}
