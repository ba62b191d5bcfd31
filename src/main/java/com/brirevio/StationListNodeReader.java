/*
 * Stateless singleton that turns one station-list item into a Node via Node.Companion.map;
 * StationListNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationListNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.Node> {
  public static final StationListNodeReader INSTANCE = new StationListNodeReader();

  StationListNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node.companion.map(reader);
  }
}
