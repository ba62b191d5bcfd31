/*
 * Per-element step for StationList's nodes: StationList.Companion.map passes this singleton, and
 * invoke passes StationListNodeReader to the item reader's b to produce one Node.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationListNodeListItemReader
    extends Lambda<HomeModuleViewMoreQuery.Node>
    implements kotlin.jvm.functions.Function1<ResponseReader.ListItemReader, HomeModuleViewMoreQuery.Node> {
  public static final StationListNodeListItemReader INSTANCE = new StationListNodeListItemReader();

  StationListNodeListItemReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node invoke(ResponseReader.ListItemReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return reader.readObject(StationListNodeReader.INSTANCE);
  }
}
