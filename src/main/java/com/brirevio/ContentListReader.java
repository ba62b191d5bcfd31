/*
 * Stateless shared function that builds a StationQuery.ContentList from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentListReader extends Lambda<StationQuery.ContentList> implements Function1<ResponseReader, StationQuery.ContentList> {
  public static final ContentListReader INSTANCE = new ContentListReader();

  ContentListReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.ContentList invoke(ResponseReader reader) {
    return StationQuery.ContentList.Companion.invoke(reader);
  }
}
