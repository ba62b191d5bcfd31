/*
 * Reads one element of a controller item list by passing ItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemListElementReader extends Lambda<PageQueryFull.NameIdNode> implements Function1<ResponseReader.ListItemReader, PageQueryFull.NameIdNode> {
  public static final ItemListElementReader INSTANCE = new ItemListElementReader();

  ItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.NameIdNode invoke(ResponseReader.ListItemReader reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.readObject(ItemObjectReader.INSTANCE);
  }
}
