/*
 * Maps a whole response to Data through Data.Companion.map; ScheduleViewMoreQuery.a() returns a
 * new instance on every call.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Data;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;

public final class DataMapper implements m_2<Data> {
  @Override
  public Data a(o_2 responseReader) {
    Intrinsics.checkNotNullParameter(responseReader, "responseReader");
    return Data.Companion.map(responseReader);
  }
}
