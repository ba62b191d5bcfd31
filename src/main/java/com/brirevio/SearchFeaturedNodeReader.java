/*
 * Turns a reader positioned on one node object into a Node through Node.Companion.map.
 * NodeListItemReader uses the shared INSTANCE for every list element.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.Node;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Lambda;

final class SearchFeaturedNodeReader extends Lambda<Node> implements kotlin.jvm.functions.Function1<ResponseReader, Node> {
    public static final SearchFeaturedNodeReader INSTANCE = new SearchFeaturedNodeReader();

    SearchFeaturedNodeReader() {
        super(1);
    }

    @Override
    public final Node invoke(ResponseReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        return Node.Companion.map(reader);
    }
}
