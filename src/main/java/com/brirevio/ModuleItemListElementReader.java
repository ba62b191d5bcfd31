/*
 * Reads one element of a module item list by passing ModuleItemObjectReader.INSTANCE to the
 * ListItemReader's readObject, which supplies the nested object reader.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModuleItemListElementReader extends Lambda<PageQueryFull.Node1> implements Function1<ResponseReader.ListItemReader, PageQueryFull.Node1> {
  public static final ModuleItemListElementReader INSTANCE = new ModuleItemListElementReader();

  ModuleItemListElementReader() {
    super(1);
  }

  @Override
  public final PageQueryFull.Node1 invoke(ResponseReader.ListItemReader reader) {
    // Reuses the shared singleton, so no function object is created per element.
    return reader.readObject(ModuleItemObjectReader.INSTANCE);
  }
}
