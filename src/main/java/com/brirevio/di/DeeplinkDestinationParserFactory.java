/*
 * Dagger factory for DeeplinkDestinationParser that takes no inputs. Both get() and the static
 * provide method ask ServiceModule.Companion for a parser on every call.
 */
package com.brirevio.di;

import com.brirevio.deeplink.DeeplinkDestinationParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkDestinationParserFactory implements Factory<DeeplinkDestinationParser> {
  public static DeeplinkDestinationParserFactory getInstance() {
    // Holder delays creating the single factory until the first getInstance() call.
    return Holder.INSTANCE;
  }

  public static DeeplinkDestinationParser provideDeeplinkDestinationParser() {
    // A null parser from the module throws here and never reaches injection.
    return Preconditions.checkNotNullFromProvides(ServiceModule.companion.provideAdsTracker());
  }

  @Override
  public DeeplinkDestinationParser get() {
    return provideDeeplinkDestinationParser();
  }

  private static final class Holder {
    private static final DeeplinkDestinationParserFactory INSTANCE = new DeeplinkDestinationParserFactory();
  }
}
