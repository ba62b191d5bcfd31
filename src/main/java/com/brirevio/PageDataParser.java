/*
 * Root mapper for the page query (PageQueryFull): map passes the whole response reader to
 * PageQueryFull.Data's companion, which builds the result data.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class PageDataParser implements ResponseFieldMapper<PageQueryFull.Data> {
  @Override
  public PageQueryFull.Data map(ResponseReader responseReader) {
    return PageQueryFull.Data.companion.map(responseReader);
  }
}
