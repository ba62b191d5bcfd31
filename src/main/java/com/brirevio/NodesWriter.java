/*
 * Writes the nodes list for LocalStations.marshaller, passing each Node's marshaller to the
 * list-item writer in order. A null element passes null, and a null list writes no items. invoke
 * is the untyped two-argument entry that casts its arguments and forwards them to writeItems.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.Node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NodesWriter extends Lambda implements Function2 {
    public static final NodesWriter INSTANCE = new NodesWriter();

    NodesWriter() {
        super(2);
    }

    public final void writeItems(List<Node> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (Node node : list) {
                listItemWriter.writeObject(node != null ? node.marshaller() : null);
            }
        }
    }

    @Override
    public Object invoke(Object list, Object listItemWriter) {
        writeItems((List) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }
}
