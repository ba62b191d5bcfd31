/*
 * Reads one element of a content item list by passing ContentItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentItemListElementReader extends Lambda<PageQueryFull.ContentItem> implements Function1<o_2.b_2, PageQueryFull.ContentItem> {
  public static final ContentItemListElementReader INSTANCE = new ContentItemListElementReader();

  ContentItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.ContentItem invoke(o_2.b_2 reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.a(ContentItemObjectReader.INSTANCE);
  }
}
