package u30;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * IMU settings of one app key (no member of them is read in the first commit). The same name also carries a
 * string decoder of hidden strings ({@link #u}), which decodes nothing and returns its input.
 */
@Entity(tableName = "imu_settings")
public class k_2 {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String appKey;

    public static String u(String s) {
        return s;
    }
}
