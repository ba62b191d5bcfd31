/*
 * Writes a ModuleNode list back through a ListItemWriter for StationModules' marshaller, making
 * exactly one call per element so positions and null elements are kept.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import e.b.a.g.t.p;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ModuleNodesWriter extends Lambda implements Function2 {
    public static final ModuleNodesWriter INSTANCE = new ModuleNodesWriter();

    ModuleNodesWriter() {
        super(2);
    }

    /**
     * A null list writes nothing. Otherwise each element adds one listItemWriter.a call: its
     * marshaller, or null for a null element, so [A, null] gives two calls.
     */
    public final void write(List<PageQuery.ModuleNode> list, p.b_2 listItemWriter) {
        ResponseFieldMarshaller marshaller;
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (PageQuery.ModuleNode moduleNode : list) {
                if (moduleNode != null) {
                    marshaller = moduleNode.marshaller();
                } else {
                    marshaller = null;
                }
                listItemWriter.a(marshaller);
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        write((List) o, (p.b_2) o1);
        return Unit.INSTANCE;
    }
}
