/*
 * Reads the podcast's stationPodcast object by delegating to StationPodcast.Companion.map; one
 * shared INSTANCE suffices because it holds no state.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StationPodcast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationPodcastReader extends Lambda<StationPodcast> implements Function1<ResponseReader, StationPodcast> {
    public static final StationPodcastReader INSTANCE = new StationPodcastReader();
    StationPodcastReader() {
        super(1);
    }

    @Override
    public StationPodcast invoke(ResponseReader reader) {
        return StationPodcast.Companion.map(reader);
    }

}
