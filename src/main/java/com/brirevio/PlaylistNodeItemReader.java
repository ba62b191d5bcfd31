/*
 * Second step of reading a station playlist item: builds a PageQuery.AudioContentItem, and so its
 * nested Playlist, with AudioContentItem.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeItemReader extends Lambda<PageQuery.AudioContentItem> implements Function1<ResponseReader, PageQuery.AudioContentItem> {
    public static final PlaylistNodeItemReader INSTANCE = new PlaylistNodeItemReader();

    PlaylistNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.AudioContentItem invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.AudioContentItem.Companion.map(responseReader);
    }
}
