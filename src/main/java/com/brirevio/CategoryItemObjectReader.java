/*
 * Stateless shared function that builds a PageQueryFull.IdNameNode from a ResponseReader for one
 * category item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryItemObjectReader extends Lambda<PageQueryFull.IdNameNode> implements Function1<ResponseReader, PageQueryFull.IdNameNode> {
  public static final CategoryItemObjectReader INSTANCE = new CategoryItemObjectReader();

  CategoryItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.IdNameNode invoke(ResponseReader reader) {
    return PageQueryFull.IdNameNode.companion.map(reader);
  }
}
