/*
 * Entry point for reading a response: ShowDetailsQuery.a() returns it, and it maps the whole
 * reader into ShowDetailsQuery.Data.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class ShowDetailsResponseMapper implements ResponseFieldMapper {
    @Override
    public Object map(ResponseReader responseReader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return ShowDetailsQuery.Data.COMPANION.map(responseReader);
    }
}
