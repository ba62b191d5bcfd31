/*
 * Per-element step for ClipList's nodes: ClipList.Companion.map passes this singleton for the
 * list, and invoke passes ClipListNodeReader to the item reader's b to produce one Node2.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipListNodeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node2>
    implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, HomeModuleViewMoreQuery.Node2> {
  public static final ClipListNodeListItemReader INSTANCE = new ClipListNodeListItemReader();

  ClipListNodeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node2 invoke(ResponseReader.ListItemReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.readObject(ClipListNodeReader.INSTANCE);
  }
}
