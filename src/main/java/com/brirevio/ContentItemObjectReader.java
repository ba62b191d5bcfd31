/*
 * Stateless shared function that builds a PageQueryFull.ContentItem from a ResponseReader for one
 * content item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentItemObjectReader extends Lambda<PageQueryFull.ContentItem> implements Function1<ResponseReader, PageQueryFull.ContentItem> {
  public static final ContentItemObjectReader INSTANCE = new ContentItemObjectReader();

  ContentItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.ContentItem invoke(ResponseReader reader) {
    return PageQueryFull.ContentItem.companion.map(reader);
  }
}
