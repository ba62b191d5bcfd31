/*
 * Entry point of response parsing that PageQuery.a() returns: it maps the whole response into
 * AudioViewMoreData.
 */
package com.brirevio;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;

public final class DataParser implements m_2 {
    @Override
    public Object a(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "responseReader");
        return PageQuery.AudioViewMoreData.Companion.map(responseReader);
    }
}
