/*
 * Per-element step for ClipsList's nodes: ClipsList.Companion.map passes this singleton, and
 * invoke passes ClipsListEdgeReader to the item reader's b to produce one Node4.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipsListEdgeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node4>
    implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, HomeModuleViewMoreQuery.Node4> {
  public static final ClipsListEdgeListItemReader INSTANCE = new ClipsListEdgeListItemReader();

  ClipsListEdgeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node4 invoke(ResponseReader.ListItemReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.readObject(ClipsListEdgeReader.INSTANCE);
  }
}
