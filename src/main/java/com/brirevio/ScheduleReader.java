/*
 * Stateless singleton that reads the schedule object by delegating to Schedule.Companion.map;
 * Station.Companion.map uses it for the schedule field.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Schedule;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads the station's schedule object. */
final class ScheduleReader extends Lambda<Schedule> implements kotlin.jvm.functions.Function1<ResponseReader, Schedule> {
  public static final ScheduleReader INSTANCE = new ScheduleReader();

  ScheduleReader() {
    super(1);
  }

  @Override
  public final Schedule invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Schedule.Companion.map(reader);
  }
}
