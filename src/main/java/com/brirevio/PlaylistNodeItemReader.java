/*
 * Second step of reading a station playlist item: builds a PageQuery.AudioContentItem, and so its
 * nested Playlist, with AudioContentItem.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.ResponseReader;

import j.j0.c.Function1;
import j.j0.d.Intrinsics;
import j.j0.d.Lambda;

final class PlaylistNodeItemReader extends Lambda<PageQuery.AudioContentItem> implements Function1<ResponseReader, PageQuery.AudioContentItem> {
    public static final PlaylistNodeItemReader INSTANCE = new PlaylistNodeItemReader();

    PlaylistNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.AudioContentItem invoke(ResponseReader responseReader) {
        Intrinsics.e(responseReader, "reader");
        return PageQuery.AudioContentItem.Companion.map(responseReader);
    }
}
