/*
 * Stateless singleton that Node3.Companion.map uses for a playlist's clipsList field; invoke
 * passes the reader to ClipsList.Companion.map, whose result Node3 casts to ClipsList.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeClipsListReader
    extends Lambda<HomeModuleViewMoreQuery.ClipsList>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.ClipsList> {
  public static final PlaylistNodeClipsListReader INSTANCE = new PlaylistNodeClipsListReader();

  PlaylistNodeClipsListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.ClipsList invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.ClipsList.companion.map(reader);
  }
}
