/*
 * Parses a full response by delegating straight to Data.Companion.invoke; it keeps no state
 * between calls.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;

public final class StationsResponseParser implements ResponseFieldMapper<StationsQuery.Data> {
    public StationsQuery.Data map(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "responseReader");
        return StationsQuery.Data.Companion.invoke(reader);
    }
}
