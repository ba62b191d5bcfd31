/*
 * Second step of reading a clip list item: receives the item's o_2 from
 * PlaylistClipNodeListReader and builds a PageQuery.PlaylistClipNode with
 * PlaylistClipNode.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistClipNodeItemReader extends Lambda<PageQuery.PlaylistClipNode> implements Function1<o_2, PageQuery.PlaylistClipNode> {
    public static final PlaylistClipNodeItemReader INSTANCE = new PlaylistClipNodeItemReader();

    PlaylistClipNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClipNode invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PlaylistClipNode.Companion.map(responseReader);
    }
}
