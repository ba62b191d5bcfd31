/*
 * Wraps Node.Companion.invoke as a one-argument function object that StationsNodeListItemReader hands to
 * each list item; everyone shares the single INSTANCE.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationsNodeReader extends Lambda<StationsQuery.Node> implements kotlin.jvm.functions.Function1<ResponseReader, StationsQuery.Node> {
    public static final StationsNodeReader INSTANCE = new StationsNodeReader();

    StationsNodeReader() {
        super(1);
    }

    public final StationsQuery.Node invoke(ResponseReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        return StationsQuery.Node.Companion.invoke(reader);
    }
}
