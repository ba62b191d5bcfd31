/*
 * Stateless shared function that builds a PageQueryFull.AllMarkets from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingGroupReader extends Lambda<PageQueryFull.AllMarkets> implements Function1<ResponseReader, PageQueryFull.AllMarkets> {
  public static final ListingGroupReader INSTANCE = new ListingGroupReader();

  ListingGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.AllMarkets invoke(ResponseReader reader) {
    return PageQueryFull.AllMarkets.companion.map(reader);
  }
}
