/*
 * Root mapper for the station query: map passes the whole response reader to
 * StationQuery.StationContent's Companion, which builds the result data.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class DataParser implements ResponseFieldMapper<StationQuery.StationContent> {
  @Override
  public StationQuery.StationContent map(ResponseReader responseReader) {
    return StationQuery.StationContent.Companion.invoke(responseReader);
  }
}
