/*
 * Unlike AppSettings, appKey has no unique index here, so one key can hold several namespace rows.
 */
package u30;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An Eddystone-UID namespace id to scan for. */
@Entity(tableName = "bluetooth_settings")
public class BluetoothSettings {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String appKey;

    public String namespaceId;
}
