/*
 * Supplies the RoomRadioDatabase by resolving a Context and calling
 * DatabaseModule.provideDatabase, passing the result through Preconditions.e.
 */
package com.brirevio.di;

import android.content.Context;

import com.brirevio.repository.room.RoomRadioDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoomDatabaseProvider implements Factory<RoomRadioDatabase> {
    private final Provider<Context> contextProvider;
    private final DatabaseModule module;

    public static RoomDatabaseProvider create(DatabaseModule module, Provider<Context> contextProvider) {
        return new RoomDatabaseProvider(module, contextProvider);
    }

    public static RoomRadioDatabase provideRoomDatabase(DatabaseModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
    }

    @Override
    public RoomRadioDatabase get() {
        // This class caches nothing, and provideDatabase builds a new database on every call, so
        // each get() yields a separate instance unless the caller reuses it.
        return provideRoomDatabase(this.module, this.contextProvider.get());
    }

    public RoomDatabaseProvider(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
