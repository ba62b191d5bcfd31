/*
 * Stateless singleton that turns one podcast-list item into a Node1 via Node1.Companion.map;
 * PodcastListNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PodcastListNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node1>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.Node1> {
  public static final PodcastListNodeReader INSTANCE = new PodcastListNodeReader();

  PodcastListNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node1 invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node1.companion.map(reader);
  }
}
