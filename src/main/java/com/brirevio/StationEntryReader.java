/*
 * Stateless shared function that builds a StationQuery.StationEntry from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationEntryReader extends Lambda<StationQuery.StationEntry> implements Function1<ResponseReader, StationQuery.StationEntry> {
  public static final StationEntryReader INSTANCE = new StationEntryReader();

  StationEntryReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.StationEntry invoke(ResponseReader reader) {
    return StationQuery.StationEntry.Companion.invoke(reader);
  }
}
