/*
 * Parsing entry point returned by the query's a(); it starts the whole tree at Data.Companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseParser implements ResponseFieldMapper {
  @Override
  public Object map(ResponseReader responseReader) {
    Intrinsics.checkNotNullParameter(responseReader, "responseReader");
    return HomeModuleViewMoreQuery.Data.companion.map(responseReader);
  }
}
