/*
 * Entry point of response parsing that PageQuery.a() returns: it maps the whole response into
 * AudioViewMoreData.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;

public final class DataParser implements ResponseFieldMapper {
    @Override
    public Object map(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return PageQuery.AudioViewMoreData.Companion.map(responseReader);
    }
}
