/*
 * Stateless shared function that builds a PageQueryFull.StationById from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationEntryReader extends Lambda<PageQueryFull.StationById> implements Function1<ResponseReader, PageQueryFull.StationById> {
  public static final StationEntryReader INSTANCE = new StationEntryReader();

  StationEntryReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.StationById invoke(ResponseReader reader) {
    return PageQueryFull.StationById.companion.map(reader);
  }
}
