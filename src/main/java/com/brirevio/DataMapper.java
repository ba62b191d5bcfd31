/*
 * Maps a whole response to Data through Data.Companion.map; ScheduleViewMoreQuery.a() returns a
 * new instance on every call.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Data;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;

public final class DataMapper implements ResponseFieldMapper<Data> {
  @Override
  public Data map(ResponseReader responseReader) {
    Intrinsics.checkNotNullParameter(responseReader, "responseReader");
    return Data.Companion.map(responseReader);
  }
}
