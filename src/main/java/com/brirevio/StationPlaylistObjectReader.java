/*
 * Singleton function that StationById.Companion.map passes in for the stationPlaylist field at
 * index 1. invoke builds PageQuery.StationPlaylist, including its AudioContentItem list.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationPlaylistObjectReader extends Lambda<PageQuery.StationPlaylist> implements Function1<ResponseReader, PageQuery.StationPlaylist> {
    public static final StationPlaylistObjectReader INSTANCE = new StationPlaylistObjectReader();

    StationPlaylistObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.StationPlaylist invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.StationPlaylist.Companion.map(responseReader);
    }
}
