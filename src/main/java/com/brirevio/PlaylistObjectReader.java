/*
 * Singleton function that Playlist.Companion.map passes in for the playlistClips field at index 2.
 * invoke returns a PageQuery.PlaylistClips built by PlaylistClips.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistObjectReader extends Lambda<PageQuery.PlaylistClips> implements Function1<o_2, PageQuery.PlaylistClips> {
    public static final PlaylistObjectReader INSTANCE = new PlaylistObjectReader();

    PlaylistObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClips invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PlaylistClips.Companion.map(responseReader);
    }
}
