/*
 * Stateless singleton that Node2.Fragments.Companion.map uses for the clip fragment of a clip-list
 * entry; invoke passes the reader to Clip.Companion.map.
 */
package com.brirevio;

import com.brirevio.clip.Clip;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipNodeClipReader
    extends Lambda<Clip>
    implements kotlin.jvm.functions.Function1<o_2, Clip> {
  public static final ClipNodeClipReader INSTANCE = new ClipNodeClipReader();

  ClipNodeClipReader() {
    super(1);
  }

  @Override
  public final Clip invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Clip.Companion.map(reader);
  }
}
