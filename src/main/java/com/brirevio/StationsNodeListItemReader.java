/*
 * Turns one item of the nodes list into a Node by asking the item reader to read an object with
 * StationsNodeReader, then casting the result.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationsNodeListItemReader extends Lambda<StationsQuery.Node> implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, StationsQuery.Node> {
    public static final StationsNodeListItemReader INSTANCE = new StationsNodeListItemReader();

    StationsNodeListItemReader() {
        super(1);
    }

    public final StationsQuery.Node invoke(ResponseReader.ListItemReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The cast relies on StationsNodeReader always returning a Node.
        return (StationsQuery.Node) reader.readObject(StationsNodeReader.INSTANCE);
    }
}
