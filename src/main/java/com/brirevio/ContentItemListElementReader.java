/*
 * Reads one element of a content item list by passing ContentItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentItemListElementReader extends Lambda<PageQueryFull.ContentItem> implements Function1<ResponseReader.ListItemReader, PageQueryFull.ContentItem> {
  public static final ContentItemListElementReader INSTANCE = new ContentItemListElementReader();

  ContentItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.ContentItem invoke(ResponseReader.ListItemReader reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.readObject(ContentItemObjectReader.INSTANCE);
  }
}
