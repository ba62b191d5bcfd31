/*
 * Stateless shared function that parses a PageModule fragment through PageModule.Companion.read;
 * its body matches ContentItemPageModuleReader, so both produce the same result.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import com.brirevio.clip.PageModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModuleItemPageModuleReader extends Lambda<PageModule> implements Function1<ResponseReader, PageModule> {
  public static final ModuleItemPageModuleReader INSTANCE = new ModuleItemPageModuleReader();

  ModuleItemPageModuleReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageModule invoke(ResponseReader reader) {
    return PageModule.MAPPER.map(reader);
  }
}
