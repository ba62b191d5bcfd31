/*
 * Builds one StationGenreNode from an object reader by calling StationGenreNode.Companion.map.
 * StationGenreNodeItemReader supplies it for every element of the list.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StationGenreNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationGenreNodeValueReader extends Lambda<StationGenreNode> implements Function1<ResponseReader, StationGenreNode> {
    public static final StationGenreNodeValueReader INSTANCE = new StationGenreNodeValueReader();
    StationGenreNodeValueReader() {
        super(1);
    }
    @Override
    public StationGenreNode invoke(ResponseReader reader) {
        return (StationGenreNode) StationGenreNode.Companion.map(reader);
    }
}
