/*
 * Writes a ClipList's Node2 entries for ClipList's marshaller.
 */
package com.brirevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ClipListNodesWriter
    extends Lambda
    implements Function2 {
  public static final ClipListNodesWriter INSTANCE = new ClipListNodesWriter();

  ClipListNodesWriter() {
    super(2);
  }

  /**
   * A null list writes nothing; otherwise each element in order gives one item write with its
   * marshaller, or null for a null element, so [a, null, b] gives three writes.
   */
  public final void write(List<HomeModuleViewMoreQuery.Node2> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
    Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
    if (list != null) {
      for (HomeModuleViewMoreQuery.Node2 clipNode : list) {
        listItemWriter.writeObject(clipNode != null ? clipNode.marshaller() : null);
      }
    }
  }

  @Override
  public Object invoke(Object list, Object listItemWriter) {
    write((List) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);
    return Unit.INSTANCE;
  }
}
