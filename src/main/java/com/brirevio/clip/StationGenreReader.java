/*
 * Reads a station's required stationGenre connection by delegating to StationGenre.Companion.map,
 * which in turn reads its node list.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StationGenre;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationGenreReader extends Lambda<StationGenre> implements Function1<ResponseReader, StationGenre> {
    public static final StationGenreReader INSTANCE = new StationGenreReader();
    StationGenreReader() {
        super(1);
    }
    @Override
    public StationGenre invoke(ResponseReader reader) {
        return StationGenre.Companion.map(reader);
    }
}
