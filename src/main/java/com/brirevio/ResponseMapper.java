/*
 * Entry point for parsing a whole reply: hands the reader to Data.Companion.map, which builds the
 * result tree top-down.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.Data;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class ResponseMapper implements ResponseFieldMapper {
    @Override
    public Object map(ResponseReader responseReader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return Data.Companion.map(responseReader);
    }
}
