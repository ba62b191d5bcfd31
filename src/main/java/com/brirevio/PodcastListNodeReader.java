/*
 * Stateless singleton that turns one podcast-list item into a Node1 via Node1.Companion.map;
 * PodcastListNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PodcastListNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node1>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.Node1> {
  public static final PodcastListNodeReader INSTANCE = new PodcastListNodeReader();

  PodcastListNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node1 invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node1.companion.map(reader);
  }
}
