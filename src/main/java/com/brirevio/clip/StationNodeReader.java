/*
 * Builds the Station nested in a StationNode by delegating to Station.Companion.map, including all
 * of that method's required-field checks.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Station;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationNodeReader extends Lambda<Station> implements Function1<ResponseReader, Station> {
    public static final StationNodeReader INSTANCE = new StationNodeReader();
    StationNodeReader() {
        super(1);
    }
    @Override
    public Station invoke(ResponseReader reader) {
        return Station.Companion.map(reader);
    }
}
