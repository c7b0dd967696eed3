/*
 * Reads and writes app_settings rows by appKey. insert overwrites a conflicting row instead of
 * failing, and get returns null when no row matches.
 */
package net.pelvevik.android.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import u30.AppSettings;

@Dao
public interface AppSettingsDao {
    @Query("SELECT * FROM app_settings WHERE appKey = :appKey")
    AppSettings get(String appKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AppSettings settings);
}
