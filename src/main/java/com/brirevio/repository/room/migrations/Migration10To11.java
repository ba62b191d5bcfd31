/*
 * Schema step from version 10 to 11 that gives INTERACTIVE_SCHEDULES_TABLE an integer schedule_id
 * column.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Updates interactive_schedules_table to add "schedule_id" column
 */
public final class Migration10To11 extends Migration {

    public Migration10To11() {
        super(10, 11);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // SQLite needs a default to add a NOT NULL column to a table that already has rows, so
        // every existing schedule gets schedule_id 0.
        database.execSQL(new StringBuilder().append("ALTER TABLE ").append("INTERACTIVE_SCHEDULES_TABLE").append(" ADD COLUMN ").append("schedule_id").append(" INTEGER NOT NULL DEFAULT ").append(0).toString());
    }
}
