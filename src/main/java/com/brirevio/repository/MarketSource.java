/*
 * Market contract with paged listing and lookup by id, both finishing through the continuation.
 * Defaults fills in omitted listing arguments from a bit mask.
 */
package com.brirevio.repository;

import com.brirevio.api.model.Market;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MarketSource {

    Object getMarkets(int page, int limit,
            Continuation<? super d.b.a<ApiError, ? extends List<Market>>> continuation);

    Object getMarketById(int id, Continuation<? super d.b.a<ApiError, Market>> continuation);

    final class Defaults {
        // Uses page 1 and limit -1 for every argument whose bit is set in mask.
        public static Object getMarkets(MarketSource source, int page, int limit, Continuation continuation,
                int mask, Object superCall) {
            // A non-null superCall always throws, so this helper only serves calls with no super
            // target.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMarkets");
            }
            // Mask 2 alone keeps page and sets limit to -1, so page 4 gives getMarkets(4, -1,
            // continuation).
            return source.getMarkets((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? -1 : limit, continuation);
        }
    }
}
