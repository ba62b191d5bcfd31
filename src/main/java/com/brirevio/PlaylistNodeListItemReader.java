/*
 * Per-element step for Playlist's nodes: Playlist.Companion.map passes this singleton, and invoke
 * passes PlaylistNodeReader to the item reader's b to produce one Node3.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node3>
    implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, HomeModuleViewMoreQuery.Node3> {
  public static final PlaylistNodeListItemReader INSTANCE = new PlaylistNodeListItemReader();

  PlaylistNodeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node3 invoke(ResponseReader.ListItemReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.readObject(PlaylistNodeReader.INSTANCE);
  }
}
