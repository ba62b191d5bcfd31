/*
 * Reads one element of a station's genre nodes list: it asks the list item reader for an object
 * and has StationGenreNodeValueReader build the node from it.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StationGenreNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationGenreNodeItemReader extends Lambda<StationGenreNode> implements Function1<ResponseReader.ListItemReader, StationGenreNode> {
    /**
     * Shared stateless instance, passed to readList by StationGenre.Companion.map.
     */
    public static final StationGenreNodeItemReader INSTANCE = new StationGenreNodeItemReader();
    StationGenreNodeItemReader() {
        super(1);
    }
    @Override
    public StationGenreNode invoke(ResponseReader.ListItemReader reader) {
        return (StationGenreNode) reader.readObject(StationGenreNodeValueReader.INSTANCE);
    }
}
