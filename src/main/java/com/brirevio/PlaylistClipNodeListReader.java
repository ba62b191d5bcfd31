/*
 * First step of reading the playlist clip list: PlaylistClips.Companion.map passes this to k for
 * each item. invoke hands the item to PlaylistClipNodeItemReader through listItemReader.b.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistClipNodeListReader extends Lambda<PageQuery.PlaylistClipNode> implements Function1<o_2.b_2, PageQuery.PlaylistClipNode> {
    public static final PlaylistClipNodeListReader INSTANCE = new PlaylistClipNodeListReader();

    PlaylistClipNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClipNode invoke(o_2.b_2 listItemReader) {
        Intrinsics.checkNotNullParameter(listItemReader, "reader");
        // Returns whatever b produces from the item reader.
        return listItemReader.b(PlaylistClipNodeItemReader.INSTANCE);
    }
}
