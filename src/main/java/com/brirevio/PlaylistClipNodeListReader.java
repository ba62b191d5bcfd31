/*
 * First step of reading the playlist clip list: PlaylistClips.Companion.map passes this to readList for
 * each item. invoke hands the item to PlaylistClipNodeItemReader through listItemReader.readObject.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistClipNodeListReader extends Lambda<PageQuery.PlaylistClipNode> implements Function1<ResponseReader.ListItemReader, PageQuery.PlaylistClipNode> {
    public static final PlaylistClipNodeListReader INSTANCE = new PlaylistClipNodeListReader();

    PlaylistClipNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClipNode invoke(ResponseReader.ListItemReader listItemReader) {
        Intrinsics.checkNotNullParameter(listItemReader, "reader");
        // Returns whatever b produces from the item reader.
        return listItemReader.readObject(PlaylistClipNodeItemReader.INSTANCE);
    }
}
