package u30;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An iBeacon proximity UUID to scan for. The same name also carries a string decoder of hidden strings
 * ({@link #g}), which decodes nothing (hidden strings are not decoded here) and returns its input.
 */
@Entity(tableName = "ibeacon_settings")
public class f_2 {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String appKey;

    public String uuid;

    public static String g(String s) {
        return s;
    }
}
