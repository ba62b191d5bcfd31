/*
 * Stateless singleton that reads a node's show by delegating to Shows.Companion.map;
 * Node.Companion.map uses INSTANCE for the shows field.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Shows;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads the show object of a schedule node. */
final class ShowReader extends Lambda<Shows> implements kotlin.jvm.functions.Function1<ResponseReader, Shows> {
  public static final ShowReader INSTANCE = new ShowReader();

  ShowReader() {
    super(1);
  }

  @Override
  public final Shows invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Shows.Companion.map(reader);
  }
}
