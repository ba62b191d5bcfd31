/*
 * Stateless singleton that turns one playlist clip entry into a Node4 via Node4.Companion.map;
 * ClipsListEdgeListItemReader supplies it for every element.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipsListEdgeReader
    extends Lambda<HomeModuleViewMoreQuery.Node4>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.Node4> {
  public static final ClipsListEdgeReader INSTANCE = new ClipsListEdgeReader();

  ClipsListEdgeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node4 invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node4.companion.map(reader);
  }
}
