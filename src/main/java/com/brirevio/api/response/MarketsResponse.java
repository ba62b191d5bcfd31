/*
 * Gson target whose "markets" key holds an array of Market objects; the list is null if the key is
 * absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.Market;

import java.util.List;

public final class MarketsResponse {
    @SerializedName("markets")
    private List<Market> markets;

    public final List<Market> getMarkets() {
        return markets;
    }
}
