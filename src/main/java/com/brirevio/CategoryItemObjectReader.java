/*
 * Stateless shared function that builds a StationQuery.CategoryItem from a ResponseReader for one
 * category item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryItemObjectReader extends Lambda<StationQuery.CategoryItem> implements Function1<ResponseReader, StationQuery.CategoryItem> {
  public static final CategoryItemObjectReader INSTANCE = new CategoryItemObjectReader();

  CategoryItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.CategoryItem invoke(ResponseReader reader) {
    return StationQuery.CategoryItem.Companion.invoke(reader);
  }
}
