/*
 * Per-element reader for the nodes list: it asks the list-item reader for an object and parses
 * that object with SearchFeaturedNodeReader, so each element becomes one Node.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.Node;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Lambda;

final class NodeListItemReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<o_2.b_2, Node> {
    public static final NodeListItemReader INSTANCE = new NodeListItemReader();

    NodeListItemReader() {
        super(1);
    }

    @Override
    public final Node invoke(o_2.b_2 reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return reader.b(SearchFeaturedNodeReader.INSTANCE);
    }
}
