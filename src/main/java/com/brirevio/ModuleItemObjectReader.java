/*
 * Stateless shared function that builds a PageQueryFull.Node1 from a ResponseReader for one
 * module item object, handing all field parsing to that type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModuleItemObjectReader extends Lambda<PageQueryFull.Node1> implements Function1<ResponseReader, PageQueryFull.Node1> {
  public static final ModuleItemObjectReader INSTANCE = new ModuleItemObjectReader();

  ModuleItemObjectReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.Node1 invoke(ResponseReader reader) {
    return PageQueryFull.Node1.companion.map(reader);
  }
}
