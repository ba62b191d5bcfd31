/*
 * Per-element step for ClipList's nodes: ClipList.Companion.map passes this singleton for the
 * list, and invoke passes ClipListNodeReader to the item reader's b to produce one Node2.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipListNodeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node2>
    implements kotlin.jvm.functions.Function1<o_2.b_2, HomeModuleViewMoreQuery.Node2> {
  public static final ClipListNodeListItemReader INSTANCE = new ClipListNodeListItemReader();

  ClipListNodeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node2 invoke(o_2.b_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.b(ClipListNodeReader.INSTANCE);
  }
}
