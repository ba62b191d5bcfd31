/*
 * Opens the app's Room database file and registers the chain of schema migrations from version 1
 * up to version 16. Each call builds a new RoomRadioDatabase, so any reuse must come from the
 * caller.
 */
package com.brirevio.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.migrations.Migration10To11;
import com.brirevio.repository.room.migrations.Migration11To12;
import com.brirevio.repository.room.migrations.Migration12To13;
import com.brirevio.repository.room.migrations.Migration13To14;
import com.brirevio.repository.room.migrations.Migration14To15;
import com.brirevio.repository.room.migrations.Migration15To16;
import com.brirevio.repository.room.migrations.Migration1To2;
import com.brirevio.repository.room.migrations.Migration2To3;
import com.brirevio.repository.room.migrations.Migration3To4;
import com.brirevio.repository.room.migrations.Migration4To5;
import com.brirevio.repository.room.migrations.Migration5To6;
import com.brirevio.repository.room.migrations.Migration6To7;
import com.brirevio.repository.room.migrations.Migration7To8;
import com.brirevio.repository.room.migrations.Migration8To9;
import com.brirevio.repository.room.migrations.Migration9To10;

public final class DatabaseModule {
    public final RoomRadioDatabase provideDatabase(Context context) {
        // Room runs these steps in sequence from the installed version to the current one, so a
        // file at version 13 goes through 13→14, 14→15 and 15→16. A new schema version needs its
        // step appended here, and renaming the file would open a new, empty database. Queries may
        // run on the main thread (list builders such as ListItemFactory read the DAOs directly).
        RoomDatabase database = Room.databaseBuilder(context, RoomRadioDatabase.class, "RoomRadioDatabase.sqlite").allowMainThreadQueries().addMigrations(new Migration1To2(), new Migration2To3(), new Migration3To4(), new Migration4To5(), new Migration5To6(), new Migration6To7(), new Migration7To8(), new Migration8To9(), new Migration9To10(), new Migration10To11(), new Migration11To12(), new Migration12To13(), new Migration13To14(), new Migration14To15(), new Migration15To16()).build();
        // The local is typed as the RoomDatabase base class, so it is cast back to the class
        // passed to databaseBuilder.
        return (RoomRadioDatabase) database;
    }
}
