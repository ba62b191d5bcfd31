/*
 * Stateless shared function that parses a MarketFragment from the shortened reader o_2, handing all
 * field reading to MarketFragment.companion.map.
 */
package com.brirevio;

import e.b.a.g.t.o_2;

import com.brirevio.clip.MarketFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarketFragmentReader extends Lambda<MarketFragment> implements Function1<o_2, MarketFragment> {
  public static final MarketFragmentReader INSTANCE = new MarketFragmentReader();

  MarketFragmentReader() {
    // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
    super(1);
  }

  @Override
  public final MarketFragment invoke(o_2 reader) {
    return MarketFragment.companion.map(reader);
  }
}
