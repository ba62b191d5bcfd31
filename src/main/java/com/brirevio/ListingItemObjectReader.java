/*
 * Stateless shared function that builds a PageQueryFull.Node2 from a o_2 for one
 * listing item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListingItemObjectReader extends Lambda<PageQueryFull.Node2> implements Function1<o_2, PageQueryFull.Node2> {
  public static final ListingItemObjectReader INSTANCE = new ListingItemObjectReader();

  ListingItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.Node2 invoke(o_2 reader) {
    return PageQueryFull.Node2.companion.map(reader);
  }
}
