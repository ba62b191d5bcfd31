/*
 * Stateless singleton that reads a station object by delegating to Station.Companion.map;
 * Data.Companion.map passes INSTANCE when reading the station field.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Station;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads the station object of the response. */
final class ScheduleStationReader extends Lambda<Station> implements kotlin.jvm.functions.Function1<o_2, Station> {
  public static final ScheduleStationReader INSTANCE = new ScheduleStationReader();

  ScheduleStationReader() {
    super(1);
  }

  @Override
  public final Station invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Station.Companion.map(reader);
  }
}
