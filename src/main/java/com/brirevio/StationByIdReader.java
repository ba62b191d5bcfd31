/*
 * Singleton function that AudioViewMoreData.Companion.map passes to responseReader.readObject for index 0.
 * invoke delegates to StationById.Companion.map, which builds the whole station subtree.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationByIdReader extends Lambda<PageQuery.StationById> implements Function1<ResponseReader, PageQuery.StationById> {
    public static final StationByIdReader INSTANCE = new StationByIdReader();

    StationByIdReader() {
        super(1);
    }

    @Override
    public final PageQuery.StationById invoke(ResponseReader responseReader) {
        // Stateless, so the one INSTANCE serves every parse.
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.StationById.Companion.map(responseReader);
    }
}
