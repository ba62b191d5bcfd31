/*
 * Reads one element of the stationPodcast nodes list: it asks the list item reader for an object
 * and has StationNodeValueReader build the node.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StationNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationNodeItemReader extends Lambda<StationNode> implements Function1<ResponseReader.ListItemReader, StationNode> {
    /**
     * Shared stateless instance, passed to readList by StationPodcast.Companion.map.
     */
    public static final StationNodeItemReader INSTANCE = new StationNodeItemReader();
    StationNodeItemReader() {
        super(1);
    }
    @Override
    public StationNode invoke(ResponseReader.ListItemReader reader) {
        return (StationNode) reader.readObject(StationNodeValueReader.INSTANCE);
    }
}
