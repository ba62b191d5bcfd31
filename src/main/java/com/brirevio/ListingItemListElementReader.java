/*
 * Reads one element of a listing item list by passing ListingItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingItemListElementReader extends Lambda<PageQueryFull.Node2> implements Function1<o_2.b_2, PageQueryFull.Node2> {
  public static final ListingItemListElementReader INSTANCE = new ListingItemListElementReader();

  ListingItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.Node2 invoke(o_2.b_2 reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.a(ListingItemObjectReader.INSTANCE);
  }
}
