/*
 * Stateless singleton that Node3.Companion.map uses for a playlist's clipsList field; invoke
 * passes the reader to ClipsList.Companion.map, whose result Node3 casts to ClipsList.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeClipsListReader
    extends Lambda<HomeModuleViewMoreQuery.ClipsList>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.ClipsList> {
  public static final PlaylistNodeClipsListReader INSTANCE = new PlaylistNodeClipsListReader();

  PlaylistNodeClipsListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.ClipsList invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.ClipsList.companion.map(reader);
  }
}
