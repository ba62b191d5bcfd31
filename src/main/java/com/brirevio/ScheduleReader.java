/*
 * Stateless singleton that reads the schedule object by delegating to Schedule.Companion.map;
 * Station.Companion.map uses it for the schedule field.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Schedule;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Reads the station's schedule object. */
final class ScheduleReader extends Lambda<Schedule> implements kotlin.jvm.functions.Function1<o_2, Schedule> {
  public static final ScheduleReader INSTANCE = new ScheduleReader();

  ScheduleReader() {
    super(1);
  }

  @Override
  public final Schedule invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Schedule.Companion.map(reader);
  }
}
