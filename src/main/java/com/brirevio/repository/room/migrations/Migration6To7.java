/*
 * Moves the database from version 6 to 7 by rebuilding NAPSTER_PLAYBACK_EVENT_TABLE, because
 * SQLite cannot change a table's primary key in place. The method creates
 * TEMP_NAPSTER_PLAYBACK_EVENT_TABLE with the same ten columns and copies every row across by
 * column name. It reads the rows through a cursor opened before the new table exists, then drops
 * the old table and renames the temporary one into its place.
 */
package com.brirevio.repository.room.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Rebuilds NAPSTER_PLAYBACK_EVENT_TABLE with a primary key on type and started
 */
public final class Migration6To7 extends Migration {

    public Migration6To7() {
        super(6, 7);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        String tempNapsterPlaybackEventTable = "TEMP_NAPSTER_PLAYBACK_EVENT_TABLE";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(tempNapsterPlaybackEventTable);
        stringBuilder.append('(');
        stringBuilder.append("type TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("duration INTEGER, ");
        stringBuilder.append("id TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("started TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("format TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("bitRate INTEGER NOT NULL DEFAULT -1, ");
        stringBuilder.append("offline TEXT, ");
        stringBuilder.append("context TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("sourceType TEXT NOT NULL DEFAULT '',");
        stringBuilder.append("isCurrentMedia INTEGER NOT NULL DEFAULT 0, ");
        // The key changes from (context, id) to (type, started), so two old rows that share a type
        // and a started value collide in the new table.
        stringBuilder.append("PRIMARY KEY(type, started))");
        String sql = stringBuilder.toString();

        // The cursor is opened before the new table exists and is walked fully before the drop
        // below.
        Cursor cursor = database.query("SELECT * FROM " + "NAPSTER_PLAYBACK_EVENT_TABLE");
        try {
        database.execSQL(sql);

        // Starting before the first row lets moveToNext visit every row; an empty table skips the
        // loop.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            // Each value is fetched through its column index looked up by name, so the old column
            // order does not matter.
            int columnIndex = cursor.getColumnIndex("type");
            String type = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("duration");
            Integer duration = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex("id");
            String idColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("started");
            String startedColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("format");
            String formatColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("bitRate");
            int bitRateColumn = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex("offline");
            String offlineColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("context");
            String contextColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("sourceType");
            String sourceTypeColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("isCurrentMedia");
            int isCurrentMediaColumn = cursor.getInt(columnIndex);
            // Capacity 10 matches the ten columns put below.
            ContentValues contentValues = new ContentValues(10);
            contentValues.put("type", type);
            contentValues.put("duration", duration);
            contentValues.put("id", idColumn);
            contentValues.put("started", startedColumn);
            contentValues.put("format", formatColumn);
            contentValues.put("bitRate", bitRateColumn);
            contentValues.put("offline", offlineColumn);
            contentValues.put("context", contextColumn);
            contentValues.put("sourceType", sourceTypeColumn);
            contentValues.put("isCurrentMedia", isCurrentMediaColumn);
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so on such a collision the
            // row copied later replaces the earlier one instead of aborting the migration.
            database.insert(tempNapsterPlaybackEventTable, 5, contentValues);
        }
        } finally {
            cursor.close();
        }
        // The old table is dropped only after every row is copied; the rename then gives the
        // rebuilt table the name the rest of the schema uses.
        database.execSQL("DROP TABLE NAPSTER_PLAYBACK_EVENT_TABLE");
        database.execSQL("ALTER TABLE "
                + tempNapsterPlaybackEventTable
                + " RENAME TO "
                + "NAPSTER_PLAYBACK_EVENT_TABLE");
    }
}
