/*
 * Singleton function that AudioContentItem.Companion.map passes in for the playlist at index 1.
 * Despite its name, invoke builds a PageQuery.Playlist through Playlist.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeObjectReader extends Lambda<PageQuery.Playlist> implements Function1<ResponseReader, PageQuery.Playlist> {
    public static final PlaylistNodeObjectReader INSTANCE = new PlaylistNodeObjectReader();

    PlaylistNodeObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.Playlist invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.Playlist.Companion.map(responseReader);
    }
}
