/*
 * Stateless shared function that parses a MarketFragment from a ResponseReader, handing all
 * field reading to MarketFragment.companion.map.
 */
package com.brirevio;

import com.apollographql.apollo.api.internal.ResponseReader;

import com.brirevio.clip.MarketFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarketFragmentReader extends Lambda<MarketFragment> implements Function1<ResponseReader, MarketFragment> {
  public static final MarketFragmentReader INSTANCE = new MarketFragmentReader();

  MarketFragmentReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final MarketFragment invoke(ResponseReader reader) {
    return MarketFragment.companion.map(reader);
  }
}
