/*
 * Stateless shared function that builds a PageQueryFull.ContentList from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentListReader extends Lambda<PageQueryFull.ContentList> implements Function1<ResponseReader, PageQueryFull.ContentList> {
  public static final ContentListReader INSTANCE = new ContentListReader();

  ContentListReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.ContentList invoke(ResponseReader reader) {
    return PageQueryFull.ContentList.companion.map(reader);
  }
}
