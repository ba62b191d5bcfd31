/*
 * Writes the marketId list variable item by item, in list order. The list must be non-null, and
 * the query's variables writer checks that before creating one.
 */
package com.brirevio;

import java.io.IOException;
import java.util.List;

public final class MarketIdsWriter implements com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {

    final List marketIds;

    public MarketIdsWriter(List list) {
        this.marketIds = list;
    }

    @Override
    public void write(com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        // An element that is not an Integer fails this cast with a ClassCastException.
        for (Object i : this.marketIds) {
            listItemWriter.writeInt((Integer) i);
        }
    }
}
