/*
 * Supplies an RssFeedParser with no dependencies. get() delegates to the static method, which
 * calls ServiceModule.Companion.provideRssFeedParser on every call.
 */
package com.brirevio.di;

import com.brirevio.util.RssFeedParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RssFeedParserFactory implements Factory<RssFeedParser> {
  public static RssFeedParserFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static RssFeedParser provideRssFeedParser() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideRetryPolicy());
  }

  @Override
  public RssFeedParser get() {
    return provideRssFeedParser();
  }

  private static final class Holder {
    private static final RssFeedParserFactory INSTANCE = new RssFeedParserFactory();
  }
}
