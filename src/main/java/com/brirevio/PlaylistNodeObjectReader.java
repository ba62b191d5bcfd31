/*
 * Singleton function that AudioContentItem.Companion.map passes in for the playlist at index 1.
 * Despite its name, invoke builds a PageQuery.Playlist through Playlist.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeObjectReader extends Lambda<PageQuery.Playlist> implements Function1<o_2, PageQuery.Playlist> {
    public static final PlaylistNodeObjectReader INSTANCE = new PlaylistNodeObjectReader();

    PlaylistNodeObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.Playlist invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.Playlist.Companion.map(responseReader);
    }
}
