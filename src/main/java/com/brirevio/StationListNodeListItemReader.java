/*
 * Per-element step for StationList's nodes: StationList.Companion.map passes this singleton, and
 * invoke passes StationListNodeReader to the item reader's b to produce one Node.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationListNodeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node>
    implements kotlin.jvm.functions.Function1<o_2.b_2, HomeModuleViewMoreQuery.Node> {
  public static final StationListNodeListItemReader INSTANCE = new StationListNodeListItemReader();

  StationListNodeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node invoke(o_2.b_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.b(StationListNodeReader.INSTANCE);
  }
}
