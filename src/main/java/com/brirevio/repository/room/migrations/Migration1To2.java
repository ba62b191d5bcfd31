/*
 * Schema step from version 1 to 2 that adds a heroImage text column to STATION_TABLE.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

public final class Migration1To2 extends Migration {

    public Migration1To2() {
        super(1, 2);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // Existing stations get an empty string, so the NOT NULL constraint holds.
        database.execSQL("ALTER TABLE STATION_TABLE ADD COLUMN 'heroImage' TEXT NOT NULL DEFAULT ''");
    }
}
