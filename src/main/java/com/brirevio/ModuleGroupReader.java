/*
 * Stateless shared function that builds a StationQuery.ModuleGroup from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModuleGroupReader extends Lambda<StationQuery.ModuleGroup> implements Function1<ResponseReader, StationQuery.ModuleGroup> {
  public static final ModuleGroupReader INSTANCE = new ModuleGroupReader();

  ModuleGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final StationQuery.ModuleGroup invoke(ResponseReader reader) {
    return StationQuery.ModuleGroup.Companion.invoke(reader);
  }
}
