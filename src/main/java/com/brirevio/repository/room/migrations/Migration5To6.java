/*
 * Schema step from version 5 to 6 that runs each change as its own statement: two station columns,
 * two new tables and three podcast columns.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Adds the DIGITAL_STATION_TABLE and NAPSTER_PLAYBACK_EVENT_TABLE tables and new station and podcast columns
 */
public final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {

        // napsterId has a default but, unlike description, no NOT NULL constraint, so it may still
        // hold NULL.
        database.execSQL("ALTER TABLE STATION_TABLE ADD COLUMN 'napsterId' TEXT DEFAULT ''");
        database.execSQL("ALTER TABLE STATION_TABLE ADD COLUMN 'description' TEXT NOT NULL DEFAULT ''");

        // DIGITAL_STATION_TABLE is keyed by id alone, and every column defaults to -1.
        database.execSQL("CREATE TABLE DIGITAL_STATION_TABLE (skip_time INTEGER NOT NULL DEFAULT -1, station_id INTEGER NOT NULL DEFAULT -1, id INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(id))");

        // Playback events are keyed by the pair of context and id, so the same id may appear once
        // per context.
        database.execSQL("CREATE TABLE NAPSTER_PLAYBACK_EVENT_TABLE (type TEXT NOT NULL DEFAULT '', duration INTEGER, id TEXT NOT NULL DEFAULT '', started TEXT NOT NULL DEFAULT '', format TEXT NOT NULL DEFAULT '', bitRate INTEGER NOT NULL DEFAULT -1, offline TEXT, context TEXT NOT NULL DEFAULT '', sourceType TEXT NOT NULL DEFAULT '',isCurrentMedia INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(context, id))");

        // Existing podcast rows receive the defaults of the three new columns.
        database.execSQL("ALTER TABLE PODCAST_TABLE ADD COLUMN 'partnerName' TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE PODCAST_TABLE ADD COLUMN 'providerId' INTEGER NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE PODCAST_TABLE ADD COLUMN 'providerName' TEXT NOT NULL DEFAULT ''");
    }
}
