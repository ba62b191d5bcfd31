/*
 * Stateless singleton that Node4.Companion.map uses for the clipByClipId field; invoke passes the
 * reader to ClipByClipId.Companion.map, and Node4 stores the result without a Intrinsics.checkNotNull call.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipEdgeClipByClipIdReader
    extends Lambda<HomeModuleViewMoreQuery.ClipByClipId>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.ClipByClipId> {
  public static final ClipEdgeClipByClipIdReader INSTANCE = new ClipEdgeClipByClipIdReader();

  ClipEdgeClipByClipIdReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.ClipByClipId invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.ClipByClipId.companion.map(reader);
  }
}
