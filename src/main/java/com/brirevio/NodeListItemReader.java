/*
 * Per-element reader for the nodes list: it asks the list-item reader for an object and parses
 * that object with SearchFeaturedNodeReader, so each element becomes one Node.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.Node;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Lambda;

final class NodeListItemReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, Node> {
    public static final NodeListItemReader INSTANCE = new NodeListItemReader();

    NodeListItemReader() {
        super(1);
    }

    @Override
    public final Node invoke(ResponseReader.ListItemReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return reader.readObject(SearchFeaturedNodeReader.INSTANCE);
    }
}
