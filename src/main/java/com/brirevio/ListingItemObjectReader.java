/*
 * Stateless shared function that builds a PageQueryFull.Node2 from a ResponseReader for one
 * listing item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingItemObjectReader extends Lambda<PageQueryFull.Node2> implements Function1<ResponseReader, PageQueryFull.Node2> {
  public static final ListingItemObjectReader INSTANCE = new ListingItemObjectReader();

  ListingItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.Node2 invoke(ResponseReader reader) {
    return PageQueryFull.Node2.companion.map(reader);
  }
}
