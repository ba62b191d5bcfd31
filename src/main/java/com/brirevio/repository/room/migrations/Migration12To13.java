/*
 * Moves the database from version 12 to 13 in two phases. It first appends three integer columns
 * with fixed defaults to EPISODE_TABLE. It then rebuilds PODCAST_TABLE: it creates
 * TEMP_PODCAST_TABLE with the full new column set, copies each old row across by column name,
 * drops the old table and renames the new one into its place. The cursor over the old podcast rows
 * is opened before the new table is created and is read to the end before the drop, so the copy
 * always comes from the old schema.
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
public final class Migration12To13 extends Migration {

    public Migration12To13() {
        // Room runs this step when it opens a database stored at version 12 on a path to 13 or
        // later.
        super(12, 13);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // These three statements touch only EPISODE_TABLE; existing episodes get
        // clipDownloadRequestId -1, and explicitContent and sourceType 0.
        database.execSQL(new StringBuilder().append("ALTER TABLE ").append("EPISODE_TABLE").append(" ADD COLUMN ").append("clipDownloadRequestId").append(" INTEGER NOT NULL DEFAULT ").append(-1).toString());
        database.execSQL(new StringBuilder().append("ALTER TABLE ").append("EPISODE_TABLE").append(" ADD COLUMN ").append("explicitContent").append(" INTEGER NOT NULL DEFAULT ").append(0).toString());
        database.execSQL(new StringBuilder().append("ALTER TABLE ").append("EPISODE_TABLE").append(" ADD COLUMN ").append("sourceType").append(" INTEGER NOT NULL DEFAULT ").append(0).toString());
        String tempPodcastTable = "TEMP_PODCAST_TABLE";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append(tempPodcastTable);
        stringBuilder.append('(');
        // ID_COLUMN stays an autoincrement key, so ids inserted explicitly below are kept and
        // later rows continue after the highest one.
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
        // Every column has a default, so a row inserted without a value still satisfies NOT NULL;
        // TIMESTAMP_COLUMN falls back to -1.
        stringBuilder.append("TIMESTAMP_COLUMN INTEGER NOT NULL DEFAULT -1)");
        String sql = stringBuilder.toString();
        // SELECT * lets the loop look up each value by name, so it does not depend on the old
        // column order.
        Cursor cursor = database.query("SELECT * FROM " + "PODCAST_TABLE");
        try {
        database.execSQL(sql);
        // Rewinds to before the first row, so the first moveToNext lands on row 0; an empty table
        // skips the loop entirely.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            // Each lookup needs the named column to exist in the old PODCAST_TABLE, because
            // getColumnIndex returns -1 for a missing name.
            int columnIndex = cursor.getColumnIndex("ID_COLUMN");
            int id = cursor.getInt(columnIndex);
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
            long timestampColumn = cursor.getLong(columnIndex);
            // Only ten old values are carried over; description, itunes_url, rss_feed, vanity_url
            // and site_slug start as empty text, and explicit starts as 0.
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID_COLUMN", Integer.valueOf(id));
            contentValues.put("description", "");
            contentValues.put("explicit", Integer.valueOf(0));
            contentValues.put("imageUrl", imageUrl);
            contentValues.put("itunes_url", "");
            contentValues.put("rss_feed", "");
            contentValues.put("title", title);
            contentValues.put("vanity_url", "");
            contentValues.put("site_slug", "");
            contentValues.put("market", market);
            contentValues.put("partner_id", Integer.valueOf(partnerId));
            contentValues.put("partnerName", partnerName);
            contentValues.put("providerName", providerName);
            contentValues.put("category", category);
            contentValues.put("stationName", stationName);
            contentValues.put("genre", genre);
            contentValues.put("TIMESTAMP_COLUMN", Long.valueOf(timestampColumn));
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row whose ID_COLUMN is
            // already in the temporary table replaces it rather than failing.
            database.insert(tempPodcastTable, 5, contentValues);
        }
        } finally {
            cursor.close();
        }
        // The drop comes only after the loop, which keeps the old rows readable while the cursor
        // walks them; the rename then gives the rebuilt table the name other queries use.
        database.execSQL("DROP TABLE " + "PODCAST_TABLE");
        database.execSQL("ALTER TABLE " + "TEMP_PODCAST_TABLE" + " RENAME TO " + "PODCAST_TABLE");
    }
}
