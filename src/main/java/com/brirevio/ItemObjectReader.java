/*
 * Stateless shared function that builds a PageQueryFull.NameIdNode from a ResponseReader for
 * one controller item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemObjectReader extends Lambda<PageQueryFull.NameIdNode> implements Function1<ResponseReader, PageQueryFull.NameIdNode> {
  public static final ItemObjectReader INSTANCE = new ItemObjectReader();

  ItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.NameIdNode invoke(ResponseReader reader) {
    return PageQueryFull.NameIdNode.companion.map(reader);
  }
}
