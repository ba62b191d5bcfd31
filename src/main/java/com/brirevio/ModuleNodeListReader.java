/*
 * First step of reading the stationModules node list: StationModules.Companion.map passes this to
 * k. invoke hands each item to ModuleNodeItemReader through listItemReader.b.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModuleNodeListReader extends Lambda<PageQuery.ModuleNode> implements Function1<o_2.b_2, PageQuery.ModuleNode> {
    public static final ModuleNodeListReader INSTANCE = new ModuleNodeListReader();

    ModuleNodeListReader() {
        super(1);
    }

    @Override
    public final PageQuery.ModuleNode invoke(o_2.b_2 listItemReader) {
        Intrinsics.checkNotNullParameter(listItemReader, "reader");
        return listItemReader.b(ModuleNodeItemReader.INSTANCE);
    }
}
