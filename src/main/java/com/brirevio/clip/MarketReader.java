/*
 * Reads a station's optional market by delegating to Market.Companion.map, which requires both
 * strings.
 */
package com.brirevio.clip;

import com.apollographql.apollo.api.internal.ResponseReader;
import com.brirevio.clip.PodcastModel.Market;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarketReader extends Lambda<Market> implements Function1<ResponseReader, Market> {
    public static final MarketReader INSTANCE = new MarketReader();
    MarketReader() {
        super(1);
    }
    @Override
    public Market invoke(ResponseReader reader) {
        return Market.Companion.map(reader);
    }
}
