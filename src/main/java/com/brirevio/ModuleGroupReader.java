/*
 * Stateless shared function that builds a PageQueryFull.LocalyticsPageModules from the o_2 for
 * that nested object, handing all field parsing to the type's Companion.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModuleGroupReader extends Lambda<PageQueryFull.LocalyticsPageModules> implements Function1<o_2, PageQueryFull.LocalyticsPageModules> {
  public static final ModuleGroupReader INSTANCE = new ModuleGroupReader();

  ModuleGroupReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageQueryFull.LocalyticsPageModules invoke(o_2 reader) {
    return PageQueryFull.LocalyticsPageModules.companion.map(reader);
  }
}
