/*
 * Parses a full response by delegating straight to Data.Companion.invoke; it keeps no state
 * between calls.
 */
package com.brirevio;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;

public final class StationsResponseParser implements m_2<StationsQuery.Data> {
    public StationsQuery.Data a(o_2 reader) {
        Intrinsics.checkNotNullParameter(reader, "responseReader");
        return StationsQuery.Data.Companion.invoke(reader);
    }
}
