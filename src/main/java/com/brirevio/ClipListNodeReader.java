/*
 * Stateless singleton that turns one clip-list item into a Node2 by passing the reader to
 * Node2.Companion.map; ClipListNodeListItemReader supplies it for every element.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipListNodeReader
    extends Lambda<HomeModuleViewMoreQuery.Node2>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.Node2> {
  public static final ClipListNodeReader INSTANCE = new ClipListNodeReader();

  ClipListNodeReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.Node2 invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.Node2.companion.map(reader);
  }
}
