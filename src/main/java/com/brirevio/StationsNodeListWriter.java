/*
 * Writes a list of Node objects by handing each element's marshaller to the list-item writer, in
 * list order. A null list writes nothing. A null element writes a null marshaller, so positions
 * are kept.
 */
package com.brirevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class StationsNodeListWriter extends Lambda<Unit> implements Function2<List<? extends StationsQuery.Node>, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter, Unit> {
    public static final StationsNodeListWriter INSTANCE = new StationsNodeListWriter();

    StationsNodeListWriter() {
        super(2);
    }

    public final Unit invoke(List<? extends StationsQuery.Node> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (StationsQuery.Node node : list) {
                listItemWriter.writeObject(node != null ? node.marshaller() : null);
            }
        }
        // Returns the shared Unit.INSTANCE value after writing every element.
        return Unit.INSTANCE;
    }
}
