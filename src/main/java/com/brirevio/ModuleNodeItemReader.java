/*
 * Second step of reading a module list item: builds a PageQuery.ModuleNode from the item's
 * o_2 with ModuleNode.Companion.map, keeping a null objectId as is.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModuleNodeItemReader extends Lambda<PageQuery.ModuleNode> implements Function1<o_2, PageQuery.ModuleNode> {
    public static final ModuleNodeItemReader INSTANCE = new ModuleNodeItemReader();

    ModuleNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.ModuleNode invoke(o_2 responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.ModuleNode.Companion.map(responseReader);
    }
}
