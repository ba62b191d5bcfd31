/*
 * Per-element step for PodcastList's nodes: PodcastList.Companion.map passes this singleton, and
 * invoke passes PodcastListNodeReader to the item reader's b to produce one Node1.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PodcastListNodeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node1>
    implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, HomeModuleViewMoreQuery.Node1> {
  public static final PodcastListNodeListItemReader INSTANCE = new PodcastListNodeListItemReader();

  PodcastListNodeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node1 invoke(ResponseReader.ListItemReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.readObject(PodcastListNodeReader.INSTANCE);
  }
}
