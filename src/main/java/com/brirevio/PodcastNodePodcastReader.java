/*
 * Stateless singleton that Node1.Fragments.Companion.map uses for the podcast fragment; invoke
 * passes the Apollo reader it wraps to PodcastModel.Companion.invoke, and the result is cast there.
 */
package com.brirevio;

import com.brirevio.clip.PodcastModel;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PodcastNodePodcastReader
    extends Lambda<PodcastModel>
    implements kotlin.jvm.functions.Function1<ResponseReader, PodcastModel> {
  public static final PodcastNodePodcastReader INSTANCE = new PodcastNodePodcastReader();

  PodcastNodePodcastReader() {
    super(1);
  }

  @Override
  public final PodcastModel invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return PodcastModel.Companion.invoke(reader);
  }
}
