/*
 * Room migration that runs one SQL statement on the database when it moves between the two
 * versions given to its constructor.
 */
package net.pelvevik.android.core;

final class Migration7To8 extends androidx.room.migration.Migration {
    Migration7To8(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL(r30.StringDecoder.decode(""));
    }

}
