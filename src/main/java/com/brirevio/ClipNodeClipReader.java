/*
 * Stateless singleton that Node2.Fragments.Companion.map uses for the clip fragment of a clip-list
 * entry; invoke passes the reader to Clip.Companion.map.
 */
package com.brirevio;

import com.brirevio.clip.Clip;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipNodeClipReader
    extends Lambda<Clip>
    implements kotlin.jvm.functions.Function1<ResponseReader, Clip> {
  public static final ClipNodeClipReader INSTANCE = new ClipNodeClipReader();

  ClipNodeClipReader() {
    super(1);
  }

  @Override
  public final Clip invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Clip.Companion.map(reader);
  }
}
