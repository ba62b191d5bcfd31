/*
 * Singleton function that StationById.Companion.map passes in for the stationModules field at
 * index 2. invoke builds PageQuery.StationModules, including its ModuleNode list.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationModulesObjectReader extends Lambda<PageQuery.StationModules> implements Function1<ResponseReader, PageQuery.StationModules> {
    public static final StationModulesObjectReader INSTANCE = new StationModulesObjectReader();

    StationModulesObjectReader() {
        super(1);
    }

    @Override
    public final PageQuery.StationModules invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.StationModules.Companion.map(responseReader);
    }
}
