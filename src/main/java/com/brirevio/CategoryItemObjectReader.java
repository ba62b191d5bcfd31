/*
 * Stateless shared function that builds a PageQueryFull.IdNameNode from a o_2 for one
 * category item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CategoryItemObjectReader extends Lambda<PageQueryFull.IdNameNode> implements Function1<o_2, PageQueryFull.IdNameNode> {
  public static final CategoryItemObjectReader INSTANCE = new CategoryItemObjectReader();

  CategoryItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.IdNameNode invoke(o_2 reader) {
    return PageQueryFull.IdNameNode.companion.map(reader);
  }
}
