/*
 * Lets a response reader parse one localStations object by passing it to
 * LocalStations.Companion.map. Data.Companion.map supplies the shared INSTANCE.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.LocalStations;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Lambda;

final class LocalStationsReader extends Lambda<LocalStations> implements kotlin.jvm.functions.Function1<ResponseReader, LocalStations> {
    public static final LocalStationsReader INSTANCE = new LocalStationsReader();

    LocalStationsReader() {
        super(1);
    }

    @Override
    public final LocalStations invoke(ResponseReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return LocalStations.Companion.map(reader);
    }
}
