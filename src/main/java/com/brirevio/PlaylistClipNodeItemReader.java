/*
 * Second step of reading a clip list item: receives the item's ResponseReader from
 * PlaylistClipNodeListReader and builds a PageQuery.PlaylistClipNode with
 * PlaylistClipNode.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistClipNodeItemReader extends Lambda<PageQuery.PlaylistClipNode> implements Function1<ResponseReader, PageQuery.PlaylistClipNode> {
    public static final PlaylistClipNodeItemReader INSTANCE = new PlaylistClipNodeItemReader();

    PlaylistClipNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClipNode invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PlaylistClipNode.Companion.map(responseReader);
    }
}
