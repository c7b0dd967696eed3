/*
 * Room stores one row per app key: the unique index makes a duplicate appKey insert conflict, and
 * id is generated.
 */
package u30;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** The app-wide settings of one app key. */
@Entity(tableName = "app_settings", indices = @Index(value = "appKey", unique = true))
public class AppSettings {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String appKey;

    public boolean reportingEnabled;
}
