/*
 * Stateless singleton that PageModuleById.Companion.map uses for the stationList field; invoke
 * passes the reader to StationList.Companion.map, and the Object result is cast to StationList
 * there.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageModuleByIdStationListReader
    extends Lambda<HomeModuleViewMoreQuery.StationList>
    implements kotlin.jvm.functions.Function1<o_2, HomeModuleViewMoreQuery.StationList> {
  public static final PageModuleByIdStationListReader INSTANCE = new PageModuleByIdStationListReader();

  PageModuleByIdStationListReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.StationList invoke(o_2 reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.StationList.companion.map(reader);
  }
}
