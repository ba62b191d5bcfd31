/*
 * First step of reading the stationPlaylist node list: StationPlaylist.Companion.map passes this
 * to k. invoke hands each item to PlaylistNodeItemReader through listItemReader.b.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeListReader extends Lambda<PageQuery.AudioContentItem> implements Function1<o_2.b_2, PageQuery.AudioContentItem> {
    public static final PlaylistNodeListReader INSTANCE = new PlaylistNodeListReader();

    PlaylistNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.AudioContentItem invoke(o_2.b_2 listItemReader) {
        Intrinsics.checkNotNullParameter(listItemReader, "reader");
        return listItemReader.b(PlaylistNodeItemReader.INSTANCE);
    }
}
