/*
 * Stateless singleton that ClipByClipId.Fragments.Companion.map gives to the reader for the clip
 * fragment; invoke passes that same reader to Clip.Companion.map.
 */
package com.brirevio;

import com.brirevio.clip.Clip;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClipByClipIdFragmentsReader
    extends Lambda<Clip>
    implements kotlin.jvm.functions.Function1<ResponseReader, Clip> {
  public static final ClipByClipIdFragmentsReader INSTANCE = new ClipByClipIdFragmentsReader();

  ClipByClipIdFragmentsReader() {
    super(1);
  }

  @Override
  public final Clip invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Clip.Companion.map(reader);
  }
}
