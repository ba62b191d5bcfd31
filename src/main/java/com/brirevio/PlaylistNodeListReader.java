/*
 * First step of reading the stationPlaylist node list: StationPlaylist.Companion.map passes this
 * to k. invoke hands each item to PlaylistNodeItemReader through listItemReader.readObject.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeListReader extends Lambda<PageQuery.AudioContentItem> implements Function1<ResponseReader.ListItemReader, PageQuery.AudioContentItem> {
    public static final PlaylistNodeListReader INSTANCE = new PlaylistNodeListReader();

    PlaylistNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.AudioContentItem invoke(ResponseReader.ListItemReader listItemReader) {
        Intrinsics.checkNotNullParameter(listItemReader, "reader");
        return listItemReader.readObject(PlaylistNodeItemReader.INSTANCE);
    }
}
