/*
 * Second step of reading a module list item: builds a PageQuery.ModuleNode from the item's
 * ResponseReader with ModuleNode.Companion.map, keeping a null objectId as is.
 */
package com.brirevio;

import e.b.a.g.t.ResponseReader;

import j.j0.c.Function1;
import j.j0.d.Intrinsics;
import j.j0.d.Lambda;

final class ModuleNodeItemReader extends Lambda<PageQuery.ModuleNode> implements Function1<ResponseReader, PageQuery.ModuleNode> {
    public static final ModuleNodeItemReader INSTANCE = new ModuleNodeItemReader();

    ModuleNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.ModuleNode invoke(ResponseReader responseReader) {
        Intrinsics.e(responseReader, "reader");
        return PageQuery.ModuleNode.Companion.map(responseReader);
    }
}
