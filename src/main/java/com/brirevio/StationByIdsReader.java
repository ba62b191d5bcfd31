/*
 * Wraps StationByIds.Companion.invoke as a one-argument function object, so Data's reader can pass
 * it as a callback; everyone shares the single INSTANCE.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationByIdsReader extends Lambda<StationsQuery.StationByIds> implements kotlin.jvm.functions.Function1<ResponseReader, StationsQuery.StationByIds> {
    public static final StationByIdsReader INSTANCE = new StationByIdsReader();

    StationByIdsReader() {
        // Passes 1 to the Lambda constructor, matching the single argument that invoke takes.
        super(1);
    }

    public final StationsQuery.StationByIds invoke(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        return StationsQuery.StationByIds.Companion.invoke(reader);
    }
}
