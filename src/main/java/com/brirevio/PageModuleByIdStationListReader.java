/*
 * Stateless singleton that PageModuleById.Companion.map uses for the stationList field; invoke
 * passes the reader to StationList.Companion.map, and the Object result is cast to StationList
 * there.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageModuleByIdStationListReader
    extends Lambda<HomeModuleViewMoreQuery.StationList>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.StationList> {
  public static final PageModuleByIdStationListReader INSTANCE = new PageModuleByIdStationListReader();

  PageModuleByIdStationListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.StationList invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.StationList.companion.map(reader);
  }
}
