/*
 * Reads one element of a listing item list by passing ListingItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingItemListElementReader extends Lambda<PageQueryFull.Node2> implements Function1<ResponseReader.ListItemReader, PageQueryFull.Node2> {
  public static final ListingItemListElementReader INSTANCE = new ListingItemListElementReader();

  ListingItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.Node2 invoke(ResponseReader.ListItemReader reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.readObject(ListingItemObjectReader.INSTANCE);
  }
}
