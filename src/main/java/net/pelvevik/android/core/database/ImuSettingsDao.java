/*
 * Serves imu_settings by appKey: deleteByAppKey removes every row of the key, and insertAll throws
 * on a key conflict, as it keeps Room's default.
 */
package net.pelvevik.android.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ImuSettingsDao {
    @Query("SELECT * FROM imu_settings WHERE appKey = :appKey")
    List<u30.ImuSettings> findByAppKey(String appKey);

    @Query("DELETE FROM imu_settings WHERE appKey = :appKey")
    void deleteByAppKey(String appKey);

    @Insert
    void insertAll(List<u30.ImuSettings> settings);
}
