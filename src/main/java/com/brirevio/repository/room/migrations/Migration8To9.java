/*
 * Schema step from version 8 to 9 that adds interactive-stream and partner fields to the station
 * and episode tables.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Adds 4 columns to station_table, 2 columns to EPISODE_TABLE
 */
public final class Migration8To9 extends Migration {

    public Migration8To9() {
        super(8, 9);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // The four station columns are nullable and have no default, so existing stations hold
        // NULL in each.
        database.execSQL("ALTER TABLE station_table ADD COLUMN interactive INTEGER");
        database.execSQL("ALTER TABLE station_table ADD COLUMN interactiveStreamDrift INTEGER");
        database.execSQL("ALTER TABLE station_table ADD COLUMN interactiveStreamUrl TEXT");
        database.execSQL("ALTER TABLE station_table ADD COLUMN partnerIdName VARCHAR");

        // The episode columns are NOT NULL, so they need defaults: stationId 0 and partnerName an
        // empty string.
        database.execSQL("ALTER TABLE EPISODE_TABLE ADD COLUMN stationId INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE EPISODE_TABLE ADD COLUMN partnerName VARCHAR NOT NULL DEFAULT ''");
    }
}
