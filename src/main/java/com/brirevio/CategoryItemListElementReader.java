/*
 * Reads one element of a category item list by passing CategoryItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryItemListElementReader extends Lambda<PageQueryFull.IdNameNode> implements Function1<ResponseReader.ListItemReader, PageQueryFull.IdNameNode> {
  public static final CategoryItemListElementReader INSTANCE = new CategoryItemListElementReader();

  CategoryItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.IdNameNode invoke(ResponseReader.ListItemReader reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.readObject(CategoryItemObjectReader.INSTANCE);
  }
}
