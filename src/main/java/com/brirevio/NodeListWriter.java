/*
 * Writes the nodes list for Schedule's marshaller, passing each node's marshaller in list order to
 * the list item writer; INSTANCE is stateless and shared.
 */
package com.brirevio;

import com.brirevio.ScheduleViewMoreQuery.Node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/** Writes each schedule node with its marshaller. */
final class NodeListWriter extends Lambda implements Function2 {
  public static final NodeListWriter INSTANCE = new NodeListWriter();

  NodeListWriter() {
    super(2);
  }

  public final void writeNodes(List<Node> items,
      com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
    Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
    // A null list writes no items, and a null entry is passed on as null instead of a marshaller.
    if (items != null) {
      for (Node item : items) {
        listItemWriter.writeObject(item != null ? item.marshaller() : null);
      }
    }
  }

  @Override
  public Object invoke(Object list,
      Object listItemWriter) {
    // The untyped arguments are cast, so invoke must receive a node list and then a list item
    // writer.
    writeNodes((List<Node>) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);

    return Unit.INSTANCE;
  }
}
