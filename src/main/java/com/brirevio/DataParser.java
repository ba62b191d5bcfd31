/*
 * Entry point of response parsing that PageQuery.a() returns: it maps the whole response into
 * AudioViewMoreData.
 */
package com.brirevio;

import e.b.a.g.t.ResponseFieldMapper;
import e.b.a.g.t.ResponseReader;

import j.j0.d.Intrinsics;

public final class DataParser implements ResponseFieldMapper {
    @Override
    public Object a(ResponseReader responseReader) {
        Intrinsics.f(responseReader, "responseReader");
        return PageQuery.AudioViewMoreData.Companion.map(responseReader);
    }
}
