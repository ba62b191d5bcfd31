/*
 * Stateless shared function that builds a StationQuery.ListingItem from a ResponseReader for one
 * listing item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingItemObjectReader extends Lambda<StationQuery.ListingItem> implements Function1<ResponseReader, StationQuery.ListingItem> {
  public static final ListingItemObjectReader INSTANCE = new ListingItemObjectReader();

  ListingItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.ListingItem invoke(ResponseReader reader) {
    return StationQuery.ListingItem.Companion.invoke(reader);
  }
}
