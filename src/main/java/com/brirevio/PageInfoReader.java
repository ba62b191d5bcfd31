/*
 * Singleton function that PlaylistClips.Companion.map passes in for the pageInfo field. invoke
 * builds PageQuery.PageInfo, which unboxes hasNextPage.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageInfoReader extends Lambda<PageQuery.PageInfo> implements Function1<ResponseReader, PageQuery.PageInfo> {
    public static final PageInfoReader INSTANCE = new PageInfoReader();

    PageInfoReader() {
        super(1);
    }

    @Override
    public final PageQuery.PageInfo invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PageInfo.Companion.map(responseReader);
    }
}
