/*
 * Stateless shared function that builds a PageQueryFull.ContentBody from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentBodyReader extends Lambda<PageQueryFull.ContentBody> implements Function1<ResponseReader, PageQueryFull.ContentBody> {
  public static final ContentBodyReader INSTANCE = new ContentBodyReader();

  ContentBodyReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.ContentBody invoke(ResponseReader reader) {
    return PageQueryFull.ContentBody.companion.map(reader);
  }
}
