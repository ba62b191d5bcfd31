/*
 * Writes a list of Node objects by handing each element's marshaller to the list-item writer, in
 * list order. A null list writes nothing. A null element writes a null marshaller, so positions
 * are kept.
 */
package com.brirevio;

import j.c0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class StationsNodeListWriter extends Lambda<c0> implements Function2<List<? extends StationsQuery.Node>, e.b.a.g.t.p.b_2, c0> {
    public static final StationsNodeListWriter INSTANCE = new StationsNodeListWriter();

    StationsNodeListWriter() {
        super(2);
    }

    public final c0 invoke(List<? extends StationsQuery.Node> list, e.b.a.g.t.p.b_2 listItemWriter) {
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (StationsQuery.Node node : list) {
                listItemWriter.a(node != null ? node.marshaller() : null);
            }
        }
        // Returns the shared c0.a value after writing every element.
        return c0.a;
    }
}
