/*
 * Schema step from version 3 to 4 that adds STREAM_PROVIDER_ID to STATION_TABLE.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

public final class Migration3To4 extends Migration {

    public Migration3To4() {
        super(3, 4);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // The column is nullable and has no default, so existing stations hold NULL.
        database.execSQL("ALTER TABLE STATION_TABLE ADD COLUMN 'STREAM_PROVIDER_ID' INTEGER");
    }
}
