/*
 * Stateless shared function that builds a StationQuery.CategoryGroup from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryGroupReader extends Lambda<StationQuery.CategoryGroup> implements Function1<ResponseReader, StationQuery.CategoryGroup> {
  public static final CategoryGroupReader INSTANCE = new CategoryGroupReader();

  CategoryGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.CategoryGroup invoke(ResponseReader reader) {
    return StationQuery.CategoryGroup.Companion.invoke(reader);
  }
}
