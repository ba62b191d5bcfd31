/*
 * Schema step from version 2 to 3 that adds partner columns to three tables.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

public final class Migration2To3 extends Migration {

    public Migration2To3() {
        super(2, 3);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // The text partner column defaults to empty, while both partner_id columns default to -1
        // for rows that existed before them.
        database.execSQL("ALTER TABLE STATION_TABLE ADD COLUMN 'partner' TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE PODCAST_TABLE ADD COLUMN 'partner_id' INTEGER NOT NULL DEFAULT -1");
        database.execSQL("ALTER TABLE CLIP_DOWNLOADED_TABLE ADD COLUMN 'partner_id' INTEGER NOT NULL DEFAULT -1");
    }
}
