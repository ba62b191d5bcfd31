/*
 * Reads one element of a controller item list by passing ItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemListElementReader extends Lambda<PageQueryFull.NameIdNode> implements Function1<o_2.b_2, PageQueryFull.NameIdNode> {
  public static final ItemListElementReader INSTANCE = new ItemListElementReader();

  ItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.NameIdNode invoke(o_2.b_2 reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.a(ItemObjectReader.INSTANCE);
  }
}
