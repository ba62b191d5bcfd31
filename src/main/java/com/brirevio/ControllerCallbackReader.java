/*
 * Stateless shared function that builds a PageQueryFull.AllCategories from the ResponseReader
 * for that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ControllerCallbackReader extends Lambda<PageQueryFull.AllCategories> implements Function1<ResponseReader, PageQueryFull.AllCategories> {
  public static final ControllerCallbackReader INSTANCE = new ControllerCallbackReader();

  ControllerCallbackReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.AllCategories invoke(ResponseReader reader) {
    return PageQueryFull.AllCategories.companion.map(reader);
  }
}
