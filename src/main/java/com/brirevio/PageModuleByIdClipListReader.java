/*
 * Stateless singleton that PageModuleById.Companion.map uses for the clipList field; invoke passes
 * the reader to ClipList.Companion.map, and the Object result is cast to ClipList there.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageModuleByIdClipListReader
    extends Lambda<HomeModuleViewMoreQuery.ClipList>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.ClipList> {
  public static final PageModuleByIdClipListReader INSTANCE = new PageModuleByIdClipListReader();

  PageModuleByIdClipListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.ClipList invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.ClipList.companion.map(reader);
  }
}
