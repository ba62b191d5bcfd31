/*
 * Reads one element of the shows nodes list by asking the item reader for an object and handing
 * that object to ShowNodeValueReader.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.ShowNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowNodeItemReader extends Lambda<ShowNode> implements Function1<ResponseReader.ListItemReader, ShowNode> {
    /**
     * Shared stateless instance, passed to readList by Shows.Companion.map.
     */
    public static final ShowNodeItemReader INSTANCE = new ShowNodeItemReader();
    ShowNodeItemReader() {
        super(1);
    }
    @Override
    public ShowNode invoke(ResponseReader.ListItemReader reader) {
        return reader.readObject(ShowNodeValueReader.INSTANCE);
    }
}
