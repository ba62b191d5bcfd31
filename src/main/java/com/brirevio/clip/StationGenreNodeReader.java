/*
 * Reads the Genre nested in a StationGenreNode by delegating to Genre.Companion.map, which
 * requires both the type name and the name.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Genre;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationGenreNodeReader extends Lambda<Genre> implements Function1<ResponseReader, Genre> {
    public static final StationGenreNodeReader INSTANCE = new StationGenreNodeReader();
    StationGenreNodeReader() {
        super(1);
    }
    @Override
    public Genre invoke(ResponseReader reader) {
        return Genre.Companion.map(reader);
    }
}
