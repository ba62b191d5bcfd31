/*
 * Stateless shared function that builds a PageQueryFull.AllGenres from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryGroupReader extends Lambda<PageQueryFull.AllGenres> implements Function1<ResponseReader, PageQueryFull.AllGenres> {
  public static final CategoryGroupReader INSTANCE = new CategoryGroupReader();

  CategoryGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.AllGenres invoke(ResponseReader reader) {
    return PageQueryFull.AllGenres.companion.map(reader);
  }
}
