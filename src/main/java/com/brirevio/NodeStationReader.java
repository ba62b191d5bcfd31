/*
 * Stateless singleton that Node.Fragments.Companion.map uses for the station fragment; invoke
 * passes the reader to Station.Companion.map.
 */
package com.brirevio;

import com.brirevio.clip.Station;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NodeStationReader
    extends Lambda<Station>
    implements kotlin.jvm.functions.Function1<ResponseReader, Station> {
  public static final NodeStationReader INSTANCE = new NodeStationReader();

  NodeStationReader() {
    super(1);
  }

  @Override
  public final Station invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return Station.Companion.map(reader);
  }
}
