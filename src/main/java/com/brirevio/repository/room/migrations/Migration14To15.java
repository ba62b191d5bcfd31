/*
 * Moves the database from version 14 to 15 by extending EPISODE_TABLE and then rebuilding
 * PODCAST_TABLE. Three ALTER TABLE statements append integer columns with defaults.
 * TEMP_PODCAST_TABLE is then created with seventeen columns, each old podcast row is copied into
 * it by name, the old table is dropped and the temporary one is renamed. The cursor must be opened
 * before the temporary table exists and must be read to the end before the drop, and the method
 * follows that order.
 */
package com.brirevio.repository.room.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Adds episode columns and rebuilds PODCAST_TABLE with the new podcast columns.
 */
public final class Migration14To15 extends Migration {

    public Migration14To15() {
        super(14, 15);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // Each statement is built by appending pieces; every existing episode row gets
        // clipDownloadRequestId -1.
        database.execSQL(new StringBuilder()
                        .append("ALTER TABLE ")
                        .append("EPISODE_TABLE")
                        .append(" ADD COLUMN ")
                        .append("clipDownloadRequestId")
                        .append(" INTEGER NOT NULL DEFAULT ")
                        .append(-1)
                        .toString());
        // explicitContent starts at 0 for rows that were there before this column.
        database.execSQL(new StringBuilder()
                        .append("ALTER TABLE ")
                        .append("EPISODE_TABLE")
                        .append(" ADD COLUMN ")
                        .append("explicitContent")
                        .append(" INTEGER NOT NULL DEFAULT ")
                        .append(0)
                        .toString());
        // sourceType likewise starts at 0 for existing episodes.
        database.execSQL(new StringBuilder()
                        .append("ALTER TABLE ")
                        .append("EPISODE_TABLE")
                        .append(" ADD COLUMN ")
                        .append("sourceType")
                        .append(" INTEGER NOT NULL DEFAULT ")
                        .append(0)
                        .toString());
        // The temporary table becomes PODCAST_TABLE after the rename, so its column list must
        // match what Room validates for version 15.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append("TEMP_PODCAST_TABLE");
        stringBuilder.append('(');
        // With AUTOINCREMENT, explicitly copied ids are kept and new podcasts get ids above the
        // highest copied one.
        stringBuilder.append("ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
        stringBuilder.append("description TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("explicit INTEGER NOT NULL DEFAULT 0, ");
        stringBuilder.append("imageUrl TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("itunes_url TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("rss_feed TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("title TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("vanity_url TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("site_slug TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("market TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("partner_id INTEGER NOT NULL DEFAULT -1, ");
        stringBuilder.append("partnerName TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("providerName TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("category TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("stationName TEXT NOT NULL DEFAULT '', ");
        stringBuilder.append("genre TEXT NOT NULL DEFAULT '', ");
        // Every column has a NOT NULL default, with -1 for TIMESTAMP_COLUMN and partner_id and
        // empty text for the strings.
        stringBuilder.append("TIMESTAMP_COLUMN INTEGER NOT NULL DEFAULT -1)");
        String sql = stringBuilder.toString();
        // Selecting all columns lets each value be fetched by name below, wherever it sits in the
        // old schema.
        Cursor cursor = database.query("SELECT * FROM " + "PODCAST_TABLE");
        try {
        // The temporary table is created only after the query is issued, so the old PODCAST_TABLE
        // is the only source while the rows are walked.
        database.execSQL(sql);
        // Position -1 is before the first row; with zero podcasts the loop never runs and the new
        // table stays empty.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            // Every lookup uses the index found by name, so each named column must exist in the
            // old table.
            int columnIndex = cursor.getColumnIndex("ID_COLUMN");
            int idColumn = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex("imageUrl");
            String imageUrl = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("title");
            String title = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("market");
            String market = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("partner_id");
            int partnerId = cursor.getInt(columnIndex);
            columnIndex = cursor.getColumnIndex("partnerName");
            String partnerName = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("providerName");
            String providerName = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("category");
            String category = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("stationName");
            String stationName = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("genre");
            String genre = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex("TIMESTAMP_COLUMN");
            long timeStamp = cursor.getLong(columnIndex);
            // New columns with no old counterpart get empty strings, and explicit gets 0, matching
            // the table defaults.
            ContentValues contentValues = new ContentValues();
            // The id is written explicitly so existing podcasts keep their ID_COLUMN values across
            // the rebuild.
            contentValues.put("ID_COLUMN", idColumn);
            contentValues.put("description", "");
            contentValues.put("explicit", Integer.valueOf(0));
            contentValues.put("imageUrl", imageUrl);
            contentValues.put("itunes_url", "");
            contentValues.put("rss_feed", "");
            contentValues.put("title", title);
            contentValues.put("vanity_url", "");
            contentValues.put("site_slug", "");
            contentValues.put("market", market);
            contentValues.put("partner_id", partnerId);
            contentValues.put("partnerName", partnerName);
            contentValues.put("providerName", providerName);
            contentValues.put("category", category);
            contentValues.put("stationName", stationName);
            contentValues.put("genre", genre);
            // TIMESTAMP_COLUMN is carried as a long, so values beyond int range survive the copy.
            contentValues.put("TIMESTAMP_COLUMN", timeStamp);
            // Passing 5, the value of SQLiteDatabase.CONFLICT_REPLACE, makes a duplicate ID_COLUMN
            // overwrite the row copied before it instead of aborting the migration.
            database.insert("TEMP_PODCAST_TABLE", 5, contentValues);
        }
        } finally {
            cursor.close();
        }
        // The old table is removed only after every row has been copied, and the rename hands its
        // name to the rebuilt table.
        database.execSQL("DROP TABLE " + "PODCAST_TABLE");
        database.execSQL("ALTER TABLE " + "TEMP_PODCAST_TABLE" + " RENAME TO " + "PODCAST_TABLE");
    }
}
