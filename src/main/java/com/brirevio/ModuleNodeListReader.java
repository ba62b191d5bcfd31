/*
 * First step of reading the stationModules node list: StationModules.Companion.map passes this to
 * readList. invoke hands each item to ModuleNodeItemReader through listItemReader.readObject.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModuleNodeListReader extends Lambda<PageQuery.ModuleNode> implements Function1<ResponseReader.ListItemReader, PageQuery.ModuleNode> {
    public static final ModuleNodeListReader INSTANCE = new ModuleNodeListReader();

    ModuleNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.ModuleNode invoke(ResponseReader.ListItemReader listItemReader) {
        Intrinsics.checkNotNullParameter(listItemReader, "reader");
        return listItemReader.readObject(ModuleNodeItemReader.INSTANCE);
    }
}
