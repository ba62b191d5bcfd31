/*
 * Schema step from version 7 to 8 that adds a status column to the station table.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

public final class Migration7To8 extends Migration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // Existing stations get status 1; SQLite matches table names without regard to case, so
        // station_table and STATION_TABLE name the same table.
        database.execSQL("ALTER TABLE " + "station_table" + " ADD COLUMN " + "status" + " INTEGER NOT NULL DEFAULT " + 1);
    }
}
