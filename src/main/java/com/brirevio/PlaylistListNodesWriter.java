/*
 * Writes a module's Node3 playlists for Playlist's marshaller.
 */
package com.brirevio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PlaylistListNodesWriter
    extends Lambda
    implements Function2 {
  public static final PlaylistListNodesWriter INSTANCE = new PlaylistListNodesWriter();

  PlaylistListNodesWriter() {
    super(2);
  }

  /**
   * A null list writes nothing; otherwise one item write per playlist in order, with its
   * marshaller or null for a null entry, each marshaller carrying that playlist's own clips.
   */
  public final void write(List<HomeModuleViewMoreQuery.Node3> list, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter listItemWriter) {
    Intrinsics.checkNotNullParameter(listItemWriter, "listItemWriter");
    if (list != null) {
      for (HomeModuleViewMoreQuery.Node3 playlistNode : list) {
        listItemWriter.writeObject(playlistNode != null ? playlistNode.marshaller() : null);
      }
    }
  }

  @Override
  public Object invoke(Object list, Object listItemWriter) {
    write((List) list, (com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) listItemWriter);
    return Unit.INSTANCE;
  }
}
