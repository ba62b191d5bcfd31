/*
 * Moves the database from version 4 to 5. The rename must run first, because the statements after
 * it address the table by its new name, EPISODE_TABLE.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Renames CLIP_DOWNLOADED_TABLE to EPISODE_TABLE, adds progress columns and a timestamp index.
 */
public final class Migration4To5 extends Migration {

    public Migration4To5() {
        super(4, 5);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE CLIP_DOWNLOADED_TABLE RENAME TO EPISODE_TABLE");
        // Existing episodes get clipProgress 0 and LAST_PLAYED_TIMESTAMP_COLUMN -1.
        database.execSQL("ALTER TABLE EPISODE_TABLE ADD COLUMN 'clipProgress' INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE EPISODE_TABLE ADD COLUMN 'LAST_PLAYED_TIMESTAMP_COLUMN' INTEGER NOT NULL DEFAULT -1");
        // The index name follows the index_<table>_<column> form that Room generates and compares
        // during schema validation.
        database.execSQL("CREATE INDEX 'index_EPISODE_TABLE_TIMESTAMP_COLUMN' ON 'EPISODE_TABLE' ('TIMESTAMP_COLUMN')");
    }
}
