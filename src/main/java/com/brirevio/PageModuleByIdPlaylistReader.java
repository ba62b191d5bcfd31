/*
 * Stateless singleton that PageModuleById.Companion.map uses for the playlist field; invoke passes
 * the reader to Playlist.Companion.map, and the Object result is cast to Playlist there.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageModuleByIdPlaylistReader
    extends Lambda<HomeModuleViewMoreQuery.Playlist>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.Playlist> {
  public static final PageModuleByIdPlaylistReader INSTANCE = new PageModuleByIdPlaylistReader();

  PageModuleByIdPlaylistReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Playlist invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Playlist.companion.map(reader);
  }
}
