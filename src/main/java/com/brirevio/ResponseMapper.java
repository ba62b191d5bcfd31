/*
 * Entry point for parsing a whole reply: hands the reader to Data.Companion.map, which builds the
 * result tree top-down.
 */
package com.brirevio;

import com.brirevio.SearchFeaturedQuery.Data;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

public final class ResponseMapper implements m_2 {
    @Override
    public Object a(o_2 responseReader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return Data.Companion.map(responseReader);
    }
}
