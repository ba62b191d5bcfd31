/*
 * Turns one item of the nodes list into a Node by asking the item reader to read an object with
 * StationsNodeReader, then casting the result.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationsNodeListItemReader extends Lambda<StationsQuery.Node> implements kotlin.jvm.functions.Function1<o_2.b_2, StationsQuery.Node> {
    public static final StationsNodeListItemReader INSTANCE = new StationsNodeListItemReader();

    StationsNodeListItemReader() {
        super(1);
    }

    public final StationsQuery.Node invoke(o_2.b_2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The cast relies on StationsNodeReader always returning a Node.
        return (StationsQuery.Node) reader.b(StationsNodeReader.INSTANCE);
    }
}
