/*
 * Singleton function that PlaylistClips.Companion.map passes in for the pageInfo field. invoke
 * builds PageQuery.PageInfo, which unboxes hasNextPage.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageInfoReader extends Lambda<PageQuery.PageInfo> implements Function1<o_2, PageQuery.PageInfo> {
    public static final PageInfoReader INSTANCE = new PageInfoReader();

    PageInfoReader() {
        super(1);
    }

    @Override
    public final PageQuery.PageInfo invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.PageInfo.Companion.map(responseReader);
    }
}
