/*
 * Root mapper for the page query (PageQueryFull): map passes the whole response reader to
 * PageQueryFull.Data's companion, which builds the result data.
 */
package com.brirevio;

import e.b.a.g.t.m_2;
import e.b.a.g.t.o_2;

public final class PageDataParser implements m_2<PageQueryFull.Data> {
  @Override
  public PageQueryFull.Data map(o_2 responseReader) {
    return PageQueryFull.Data.companion.map(responseReader);
  }
}
