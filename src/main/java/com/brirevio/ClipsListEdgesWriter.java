/*
 * Writes a playlist's Node4 entries for ClipsList's marshaller.
 */
package com.brirevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ClipsListEdgesWriter
    extends Lambda
    implements Function2 {
  public static final ClipsListEdgesWriter INSTANCE = new ClipsListEdgesWriter();

  ClipsListEdgesWriter() {
    super(2);
  }

  /**
   * A null list writes nothing; otherwise one item write per element in order, with the entry's
   * marshaller or null for a null entry, and an entry whose clip is missing still gets its
   * marshaller.
   */
  public final void write(List<HomeModuleViewMoreQuery.Node4> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
    Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
    if (list != null) {
      for (HomeModuleViewMoreQuery.Node4 clipEdge : list) {
        listItemWriter.writeObject(clipEdge != null ? clipEdge.marshaller() : null);
      }
    }
  }

  @Override
  public Object invoke(Object list, Object listItemWriter) {
    write((List) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);
    return Unit.INSTANCE;
  }
}
