/*
 * Builds one ShowNode from an object reader by calling ShowNode.Companion.map; ShowNodeItemReader
 * passes it in for each element of the shows list.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.ShowNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowNodeValueReader extends Lambda<ShowNode> implements Function1<ResponseReader, ShowNode> {
    public static final ShowNodeValueReader INSTANCE = new ShowNodeValueReader();
    ShowNodeValueReader() {
        super(1);
    }
    @Override
    public ShowNode invoke(ResponseReader reader) {
        return ShowNode.Companion.map(reader);
    }
}
