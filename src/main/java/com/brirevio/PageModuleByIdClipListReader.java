/*
 * Stateless singleton that PageModuleById.Companion.map uses for the clipList field; invoke passes
 * the reader to ClipList.Companion.map, and the Object result is cast to ClipList there.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageModuleByIdClipListReader
    extends Lambda<HomeModuleViewMoreQuery.ClipList>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.ClipList> {
  public static final PageModuleByIdClipListReader INSTANCE = new PageModuleByIdClipListReader();

  PageModuleByIdClipListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.ClipList invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.ClipList.companion.map(reader);
  }
}
