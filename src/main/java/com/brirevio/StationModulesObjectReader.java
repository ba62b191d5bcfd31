/*
 * Singleton function that StationById.Companion.map passes in for the stationModules field at
 * index 2. invoke builds PageQuery.StationModules, including its ModuleNode list.
 */
package com.brirevio;

import e.b.a.g.t.ResponseReader;

import j.j0.c.Function1;
import j.j0.d.Intrinsics;
import j.j0.d.Lambda;

final class StationModulesObjectReader extends Lambda<PageQuery.StationModules> implements Function1<ResponseReader, PageQuery.StationModules> {
    public static final StationModulesObjectReader INSTANCE = new StationModulesObjectReader();

    StationModulesObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.StationModules invoke(ResponseReader responseReader) {
        Intrinsics.e(responseReader, "reader");
        return PageQuery.StationModules.Companion.map(responseReader);
    }
}
