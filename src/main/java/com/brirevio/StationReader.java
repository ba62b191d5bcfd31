/*
 * Stateless shared function that builds the clip package's Station from the shortened reader o_2 by
 * calling Station.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import com.brirevio.clip.Station;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StationReader extends Lambda<Station> implements Function1<o_2, Station> {
  public static final StationReader INSTANCE = new StationReader();

  StationReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final Station invoke(o_2 reader) {
    return Station.Companion.map(reader);
  }
}
