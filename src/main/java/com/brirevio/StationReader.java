/*
 * Stateless shared function that builds the clip package's Station from a ResponseReader by
 * calling Station.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import com.brirevio.clip.Station;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationReader extends Lambda<Station> implements Function1<ResponseReader, Station> {
  public static final StationReader INSTANCE = new StationReader();

  StationReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final Station invoke(ResponseReader reader) {
    return Station.Companion.map(reader);
  }
}
