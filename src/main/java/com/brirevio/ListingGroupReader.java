/*
 * Stateless shared function that builds a StationQuery.ListingGroup from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingGroupReader extends Lambda<StationQuery.ListingGroup> implements Function1<ResponseReader, StationQuery.ListingGroup> {
  public static final ListingGroupReader INSTANCE = new ListingGroupReader();

  ListingGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.ListingGroup invoke(ResponseReader reader) {
    return StationQuery.ListingGroup.Companion.invoke(reader);
  }
}
