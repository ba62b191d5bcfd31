/*
 * Writes each element of the id list to the list-item writer in iteration order.
 */
package com.brirevio;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class IdsListWriter implements com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {
    final List ids;

    public IdsListWriter(List list) {
        this.ids = list;
    }

    public void write(com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        // The list is iterated without a null guard. StationsQuery only builds this writer for a
        // non-null list.
        Iterator it = this.ids.iterator();
        while (it.hasNext()) {
            // A null element passes through the cast unchanged and is written as a null Integer.
            listItemWriter.writeInt((Integer) it.next());
        }
    }
}
