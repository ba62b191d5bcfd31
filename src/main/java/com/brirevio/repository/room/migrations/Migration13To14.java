package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Adds the exclusive station user and exclusive station user playlist offset tables.
 */
public final class Migration13To14 extends Migration {

    public Migration13To14() {
        super(13, 14);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `EXCLUSIVE_STATION_USER_TABLE` (`udid` TEXT NOT NULL, `play_id` TEXT NOT NULL, PRIMARY KEY(`udid`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE` (`udid` TEXT NOT NULL, `station_id` TEXT NOT NULL, `playlist_offset` REAL NOT NULL, PRIMARY KEY(`udid`, `station_id`))");
    }
}
