/*
 * Writes a module's Node stations for StationList's marshaller.
 */
package com.brirevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class StationListNodesWriter
    extends Lambda
    implements Function2 {
  public static final StationListNodesWriter INSTANCE = new StationListNodesWriter();

  StationListNodesWriter() {
    super(2);
  }

  /**
   * A null list writes nothing; otherwise each element in order gives one item write with its
   * marshaller, or null for a null element, so an empty list gives none.
   */
  public final void write(List<HomeModuleViewMoreQuery.Node> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
    Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
    if (list != null) {
      for (HomeModuleViewMoreQuery.Node node : list) {
        listItemWriter.writeObject(node != null ? node.marshaller() : null);
      }
    }
  }

  @Override
  public Object invoke(Object list, Object listItemWriter) {
    write((List) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);
    return Unit.INSTANCE;
  }
}
