/*
 * Parsing entry point returned by the query's a(); it starts the whole tree at Data.Companion.map.
 */
package com.brirevio;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseParser implements m_2 {
  @Override
  public Object a(o_2 responseReader) {
    Intrinsics.checkNotNullParameter(responseReader, "responseReader");
    return HomeModuleViewMoreQuery.Data.companion.map(responseReader);
  }
}
