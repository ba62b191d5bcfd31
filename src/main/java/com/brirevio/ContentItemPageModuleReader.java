/*
 * Stateless shared function that parses a PageModule fragment from a ResponseReader by calling
 * PageModule.Companion.read, with the result typed as the clip package's PageModule.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import com.brirevio.clip.PageModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentItemPageModuleReader extends Lambda<PageModule> implements Function1<ResponseReader, PageModule> {
  public static final ContentItemPageModuleReader INSTANCE = new ContentItemPageModuleReader();

  ContentItemPageModuleReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final PageModule invoke(ResponseReader reader) {
    return PageModule.MAPPER.map(reader);
  }
}
