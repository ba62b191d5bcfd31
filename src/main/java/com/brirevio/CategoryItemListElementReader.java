/*
 * Reads one element of a category item list by passing CategoryItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryItemListElementReader extends Lambda<PageQueryFull.IdNameNode> implements Function1<o_2.b_2, PageQueryFull.IdNameNode> {
  public static final CategoryItemListElementReader INSTANCE = new CategoryItemListElementReader();

  CategoryItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.IdNameNode invoke(o_2.b_2 reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.a(CategoryItemObjectReader.INSTANCE);
  }
}
