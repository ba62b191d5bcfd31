/*
 * Entry point for reading a response: ShowDetailsQuery.a() returns it, and it maps the whole
 * reader into ShowDetailsQuery.Data.
 */
package com.brirevio;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

public final class ShowDetailsResponseMapper implements m_2 {
    @Override
    public Object a(o_2 responseReader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return ShowDetailsQuery.Data.COMPANION.map(responseReader);
    }
}
