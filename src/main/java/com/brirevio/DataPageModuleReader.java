/*
 * Stateless singleton used by Data.Companion.map for the root field; invoke passes the reader
 * unchanged to PageModuleById.Companion.map, whose result Data then stores without a Intrinsics.checkNotNull call.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DataPageModuleReader
    extends Lambda<HomeModuleViewMoreQuery.PageModuleById>
    implements kotlin.jvm.functions.Function1<ResponseReader, HomeModuleViewMoreQuery.PageModuleById> {
  public static final DataPageModuleReader INSTANCE = new DataPageModuleReader();

  DataPageModuleReader() {
    super(1);
  }

  @Override
  public final HomeModuleViewMoreQuery.PageModuleById invoke(ResponseReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    return HomeModuleViewMoreQuery.PageModuleById.companion.map(reader);
  }
}
