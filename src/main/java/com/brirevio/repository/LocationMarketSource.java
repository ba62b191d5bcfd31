/*
 * Market lookup contract with two routes, by the caller's IP address or by latitude and longitude.
 * Each finishes through the continuation with ApiError or MarketsData.
 */
package com.brirevio.repository;

import com.brirevio.api.location.models.MarketsData;

import kotlin.coroutines.Continuation;

public interface LocationMarketSource {
    Object getMarketsFromIpAddress(Continuation<? super d.b.a<ApiError, MarketsData>> continuation);

    Object getMarketsByLocation(double lat, double lng,
            Continuation<? super d.b.a<ApiError, MarketsData>> continuation);
}
