/*
 * A Room row with a generated id; appKey is not unique, so one key can list several UUIDs.
 */
package u30;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An iBeacon proximity UUID to scan for. The same class also carries a string decoder of hidden strings
 * ({@link #decode}), which decodes nothing (hidden strings are not decoded here) and returns its input.
 */
@Entity(tableName = "ibeacon_settings")
public class IBeaconSettings {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String appKey;

    public String uuid;

    /**
     * Returns its argument unchanged, null included; it is static, so it maps to no column.
     */
    public static String decode(String s) {
        return s;
    }
}
