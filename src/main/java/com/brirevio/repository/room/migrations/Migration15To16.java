/*
 * Schema step from version 15 to 16 that rebuilds INTERACTIVE_SCHEDULES_TABLE so schedule_id is
 * stored as TEXT rather than INTEGER. SQLite cannot change a column's type in place, hence the
 * create, copy, drop and rename sequence.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

public final class Migration15To16 extends Migration {

    public Migration15To16() {
        super(15, 16);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append("TEMP_INTERACTIVE_SCHEDULES_TABLE");
        // Columns follow the old table's order, with schedule_id last, where the earlier ADD
        // COLUMN placed it.
        stringBuilder.append(" (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dow` INTEGER, `display_schedule` TEXT, `end_time` TEXT, `start_time` TEXT, `station_id` INTEGER NOT NULL, `show_name` TEXT, `image_url` TEXT, `is_replayable` INTEGER, `show_id` INTEGER NOT NULL, `show_index` INTEGER NOT NULL, `schedule_id` TEXT)");
        database.execSQL(stringBuilder.toString());
        // INSERT with SELECT * copies by position, so this works only while both tables have the
        // same twelve columns in the same order; existing ids are kept.
        database.execSQL(new StringBuilder()
                .append("INSERT INTO ")
                .append("TEMP_INTERACTIVE_SCHEDULES_TABLE")
                .append(" SELECT * FROM ")
                .append("INTERACTIVE_SCHEDULES_TABLE")
                .toString());
        // The rename must follow the drop, or the name would still be taken.
        database.execSQL("DROP TABLE " + "INTERACTIVE_SCHEDULES_TABLE");
        database.execSQL("ALTER TABLE " + "TEMP_INTERACTIVE_SCHEDULES_TABLE" + " RENAME TO " + "INTERACTIVE_SCHEDULES_TABLE");
    }
}
