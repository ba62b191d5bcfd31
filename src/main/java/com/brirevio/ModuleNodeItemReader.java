/*
 * Second step of reading a module list item: builds a PageQuery.ModuleNode from the item's
 * ResponseReader with ModuleNode.Companion.map, keeping a null objectId as is.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModuleNodeItemReader extends Lambda<PageQuery.ModuleNode> implements Function1<ResponseReader, PageQuery.ModuleNode> {
    public static final ModuleNodeItemReader INSTANCE = new ModuleNodeItemReader();

    ModuleNodeItemReader() {
        super(1);
    }

    @Override
    public final PageQuery.ModuleNode invoke(ResponseReader responseReader) {
        Intrinsics.checkNotNullParameter(responseReader, "reader");
        return PageQuery.ModuleNode.Companion.map(responseReader);
    }
}
