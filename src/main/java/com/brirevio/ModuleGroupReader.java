/*
 * Stateless shared function that builds a PageQueryFull.LocalyticsPageModules from the ResponseReader for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModuleGroupReader extends Lambda<PageQueryFull.LocalyticsPageModules> implements Function1<ResponseReader, PageQueryFull.LocalyticsPageModules> {
  public static final ModuleGroupReader INSTANCE = new ModuleGroupReader();

  ModuleGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.LocalyticsPageModules invoke(ResponseReader reader) {
    return PageQueryFull.LocalyticsPageModules.companion.map(reader);
  }
}
