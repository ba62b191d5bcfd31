/*
 * Singleton function that PlaylistClipNode.Companion.map passes in for its clipByClipId field.
 * invoke builds a PageQuery.PlaylistClip, including its Clip fragment, through
 * PlaylistClip.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistClipNodeObjectReader extends Lambda<PageQuery.PlaylistClip> implements Function1<ResponseReader, PageQuery.PlaylistClip> {
    public static final PlaylistClipNodeObjectReader INSTANCE = new PlaylistClipNodeObjectReader();

    PlaylistClipNodeObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.PlaylistClip invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PlaylistClip.Companion.map(responseReader);
    }
}
