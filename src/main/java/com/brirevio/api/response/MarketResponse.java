/*
 * Gson target whose "markets" key holds a single Market object, not an array; it is null if the
 * key is absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.Market;

public final class MarketResponse {
    @SerializedName("markets")
    private Market markets;

    public final Market getMarkets() {
        return markets;
    }
}
