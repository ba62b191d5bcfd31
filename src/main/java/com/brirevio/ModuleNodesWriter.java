/*
 * Writes a ModuleNode list back through a ListItemWriter for StationModules' marshaller, making
 * exactly one call per element so positions and null elements are kept.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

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
     * A null list writes nothing. Otherwise each element adds one listItemWriter.writeObject call: its
     * marshaller, or null for a null element, so [A, null] gives two calls.
     */
    public final void write(List<PageQuery.ModuleNode> list, ResponseWriter.ListItemWriter listItemWriter) {
        ResponseFieldMarshaller marshaller;
        Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
        if (list != null) {
            for (PageQuery.ModuleNode moduleNode : list) {
                if (moduleNode != null) {
                    marshaller = moduleNode.marshaller();
                } else {
                    marshaller = null;
                }
                listItemWriter.writeObject(marshaller);
            }
        }
    }

    @Override
    public Object invoke(Object list, Object listItemWriter) {
        write((List) list, (ResponseWriter.ListItemWriter) listItemWriter);
        return Unit.INSTANCE;
    }
}
