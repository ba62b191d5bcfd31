/*
 * Stateless singleton that turns one station-list item into a Node via Node.Companion.map;
 * StationListNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StationListNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.Node> {
  public static final StationListNodeReader INSTANCE = new StationListNodeReader();

  StationListNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node.companion.map(reader);
  }
}
