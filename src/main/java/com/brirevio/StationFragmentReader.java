/*
 * Singleton function that StationById.Fragments.Companion.map passes to responseReader.readFragment. invoke
 * builds the Station fragment with Station.Companion.map from com.brirevio.clip.
 */
package com.brirevio;

import com.brirevio.clip.Station;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationFragmentReader extends Lambda<Station> implements Function1<ResponseReader, Station> {
    public static final StationFragmentReader INSTANCE = new StationFragmentReader();

    StationFragmentReader() {
        super(1);
    }

    @Override
    public final Station invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return Station.Companion.map(responseReader);
    }
}
