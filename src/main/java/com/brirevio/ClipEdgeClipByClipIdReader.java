/*
 * Stateless singleton that Node4.Companion.map uses for the clipByClipId field; invoke passes the
 * reader to ClipByClipId.Companion.map, and Node4 stores the result without a Intrinsics.checkNotNull call.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipEdgeClipByClipIdReader
    extends Lambda<HomeModuleViewMoreQuery.ClipByClipId>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.ClipByClipId> {
  public static final ClipEdgeClipByClipIdReader INSTANCE = new ClipEdgeClipByClipIdReader();

  ClipEdgeClipByClipIdReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.ClipByClipId invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.ClipByClipId.companion.map(reader);
  }
}
