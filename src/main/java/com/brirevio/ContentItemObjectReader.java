/*
 * Stateless shared function that builds a PageQueryFull.ContentItem from a o_2 for one
 * content item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentItemObjectReader extends Lambda<PageQueryFull.ContentItem> implements Function1<o_2, PageQueryFull.ContentItem> {
  public static final ContentItemObjectReader INSTANCE = new ContentItemObjectReader();

  ContentItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.ContentItem invoke(o_2 reader) {
    return PageQueryFull.ContentItem.companion.map(reader);
  }
}
