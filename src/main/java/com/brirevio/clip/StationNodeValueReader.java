/*
 * Builds one StationNode from an object reader by calling StationNode.Companion.map, for each
 * element handed over by StationNodeItemReader.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.StationNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationNodeValueReader extends Lambda<StationNode> implements Function1<ResponseReader, StationNode> {
    public static final StationNodeValueReader INSTANCE = new StationNodeValueReader();
    StationNodeValueReader() {
        super(1);
    }
    @Override
    public StationNode invoke(ResponseReader reader) {
        return (StationNode) StationNode.Companion.map(reader);
    }
}
