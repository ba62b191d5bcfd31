/*
 * Stateless singleton that turns one playlist item into a Node3 via Node3.Companion.map;
 * PlaylistNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaylistNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node3>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.Node3> {
  public static final PlaylistNodeReader INSTANCE = new PlaylistNodeReader();

  PlaylistNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node3 invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node3.companion.map(reader);
  }
}
