/*
 * Stateless shared function that parses a PageModule fragment from a o_2 by calling
 * PageModule.Companion.read, with the result typed as the clip package's PageModule.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import com.brirevio.clip.PageModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentItemPageModuleReader extends Lambda<PageModule> implements Function1<o_2, PageModule> {
  public static final ContentItemPageModuleReader INSTANCE = new ContentItemPageModuleReader();

  ContentItemPageModuleReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageModule invoke(o_2 reader) {
    return PageModule.MAPPER.map(reader);
  }
}
