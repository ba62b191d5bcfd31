/*
 * Schema step from version 9 to 10 that creates two tables for interactive segments and schedules;
 * no existing data is touched.
 */
package com.brirevio.repository.room.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.jetbrains.annotations.NotNull;

/**
 * Adds "interactive_segments_table", "interactive_schedules_table" tables
 */
public final class Migration9To10 extends Migration {

    public Migration9To10() {
        super(9, 10);
    }

    @Override public void migrate(@NotNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS lets the statement pass when the table is already present; ids
        // autoincrement, and station_id is the only required data column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `INTERACTIVE_SEGMENTS_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `duration` REAL, `end_time` TEXT, `segment_type` TEXT, `show_id` INTEGER, `start_time` TEXT, `stream_url` TEXT, `station_id` INTEGER NOT NULL, `subtype` TEXT, `show_position` REAL, `real_time_position` REAL, `is_next_segment_ad` INTEGER)");
        // This schedule layout has no schedule_id; later steps add that column and then rebuild
        // the table around it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `INTERACTIVE_SCHEDULES_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dow` INTEGER, `display_schedule` TEXT, `end_time` TEXT, `start_time` TEXT, `station_id` INTEGER NOT NULL, `show_name` TEXT, `image_url` TEXT, `is_replayable` INTEGER, `show_id` INTEGER NOT NULL, `show_index` INTEGER NOT NULL)");
    }
}
