/*
 * Starting point for reading a whole response: it hands the reader to Data.Companion.read, which
 * reads everything below it.
 */
package com.brirevio;

public final class AllCategoriesQueryResponseMapper implements e.b.a.g.t.m_2 {
    @Override // e.b.a.g.t.m_2
    public AllCategoriesQuery.Data a(e.b.a.g.t.o_2 responseReader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return AllCategoriesQuery.Data.Companion.read(responseReader);
    }
}
