/*
 * Stateless shared function that builds a StationQuery.ControllerCallback from the ResponseReader
 * for that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ControllerCallbackReader extends Lambda<StationQuery.ControllerCallback> implements Function1<ResponseReader, StationQuery.ControllerCallback> {
  public static final ControllerCallbackReader INSTANCE = new ControllerCallbackReader();

  ControllerCallbackReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.ControllerCallback invoke(ResponseReader reader) {
    return StationQuery.ControllerCallback.Companion.invoke(reader);
  }
}
