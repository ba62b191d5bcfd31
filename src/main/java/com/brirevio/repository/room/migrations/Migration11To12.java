/*
 * Schema step from version 11 to 12 that adds a streamType column to STATION_TABLE.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

public final class Migration11To12 extends Migration {

    public Migration11To12() {
        super(11, 12);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // The default is an empty literal between single quotes, which SQLite needs to add a NOT
        // NULL column to a table that already has rows.
        database.execSQL(new StringBuilder().append("ALTER TABLE ").append("STATION_TABLE").append(" ADD COLUMN ").append("streamType").append(" VARCHAR NOT NULL DEFAULT '").append("").append('\'').toString());
    }
}
