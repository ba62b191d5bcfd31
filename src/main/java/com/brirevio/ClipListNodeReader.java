/*
 * Stateless singleton that turns one clip-list item into a Node2 by passing the reader to
 * Node2.Companion.map; ClipListNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipListNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node2>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.Node2> {
  public static final ClipListNodeReader INSTANCE = new ClipListNodeReader();

  ClipListNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node2 invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node2.companion.map(reader);
  }
}
