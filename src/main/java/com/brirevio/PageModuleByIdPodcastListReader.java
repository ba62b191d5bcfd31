/*
 * Stateless singleton that PageModuleById.Companion.map uses for the podcastList field; invoke
 * passes the reader to PodcastList.Companion.map, and the Object result is cast to PodcastList
 * there.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageModuleByIdPodcastListReader
    extends Lambda<HomeModuleViewMoreQuery.PodcastList>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.PodcastList> {
  public static final PageModuleByIdPodcastListReader INSTANCE = new PageModuleByIdPodcastListReader();

  PageModuleByIdPodcastListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.PodcastList invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.PodcastList.companion.map(reader);
  }
}
