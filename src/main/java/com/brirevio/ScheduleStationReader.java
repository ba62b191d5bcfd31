/*
 * Stateless singleton that reads a station object by delegating to Station.Companion.map;
 * Data.Companion.map passes INSTANCE when reading the station field.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Station;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads the station object of the response. */
final class ScheduleStationReader extends Lambda<Station> implements kotlin.jvm.functions.Function1<ResponseReader, Station> {
  public static final ScheduleStationReader INSTANCE = new ScheduleStationReader();

  ScheduleStationReader() {
    super(1);
  }

  @Override
  public final Station invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Station.Companion.map(reader);
  }
}
