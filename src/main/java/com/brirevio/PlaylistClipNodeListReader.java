/*
 * First step of reading the playlist clip list: PlaylistClips.Companion.map passes this to k for
 * each item. invoke hands the item to PlaylistClipNodeItemReader through listItemReader.b.
 */
package com.brirevio;

import e.b.a.g.t.ResponseReader;

import j.j0.c.Function1;
import j.j0.d.Intrinsics;
import j.j0.d.Lambda;

final class PlaylistClipNodeListReader extends Lambda<PageQuery.PlaylistClipNode> implements Function1<ResponseReader.ListItemReader, PageQuery.PlaylistClipNode> {
    public static final PlaylistClipNodeListReader INSTANCE = new PlaylistClipNodeListReader();

    PlaylistClipNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClipNode invoke(ResponseReader.ListItemReader listItemReader) {
        Intrinsics.e(listItemReader, "reader");
        // Returns whatever b produces from the item reader.
        return listItemReader.b(PlaylistClipNodeItemReader.INSTANCE);
    }
}
