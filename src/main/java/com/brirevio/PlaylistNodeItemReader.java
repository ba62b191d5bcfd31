/*
 * Second step of reading a station playlist item: builds a PageQuery.AudioContentItem, and so its
 * nested Playlist, with AudioContentItem.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeItemReader extends Lambda<PageQuery.AudioContentItem> implements Function1<o_2, PageQuery.AudioContentItem> {
    public static final PlaylistNodeItemReader INSTANCE = new PlaylistNodeItemReader();

    PlaylistNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.AudioContentItem invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.AudioContentItem.Companion.map(responseReader);
    }
}
