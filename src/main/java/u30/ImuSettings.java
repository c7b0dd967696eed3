/*
 * A Room row holding only a generated id and an appKey, which is not unique here.
 */
package u30;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * IMU settings of one app key (the SDK reads no member of them). The same class also carries a
 * string decoder of hidden strings ({@link #decode}), which decodes nothing and returns its input.
 */
@Entity(tableName = "imu_settings")
public class ImuSettings {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String appKey;

    /**
     * An identity function that returns its argument unchanged, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
