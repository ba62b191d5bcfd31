/*
 * Singleton function that Playlist.Companion.map passes in for the playlistClips field at index 2.
 * invoke returns a PageQuery.PlaylistClips built by PlaylistClips.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistObjectReader extends Lambda<PageQuery.PlaylistClips> implements Function1<ResponseReader, PageQuery.PlaylistClips> {
    public static final PlaylistObjectReader INSTANCE = new PlaylistObjectReader();

    PlaylistObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClips invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PlaylistClips.Companion.map(responseReader);
    }
}
