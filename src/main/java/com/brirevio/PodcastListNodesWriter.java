/*
 * Writes a module's Node1 podcasts for PodcastList's marshaller.
 */
package com.brirevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PodcastListNodesWriter
    extends Lambda
    implements Function2 {
  public static final PodcastListNodesWriter INSTANCE = new PodcastListNodesWriter();

  PodcastListNodesWriter() {
    super(2);
  }

  /**
   * A null list writes nothing; otherwise each element in order gives one item write with its
   * marshaller, or null for a null element, so two podcasts give two writes.
   */
  public final void write(List<HomeModuleViewMoreQuery.Node1> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
    Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
    if (list != null) {
      for (HomeModuleViewMoreQuery.Node1 podcastNode : list) {
        listItemWriter.writeObject(podcastNode != null ? podcastNode.marshaller() : null);
      }
    }
  }

  @Override
  public Object invoke(Object list, Object listItemWriter) {
    write((List) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);
    return Unit.INSTANCE;
  }
}
