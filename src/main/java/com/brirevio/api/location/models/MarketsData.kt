/*
 * Wraps the list of markets found under the JSON key markets.
 */
package com.brirevio.api.location.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketsData (
    @SerializedName("markets") val marketList: List<MarketData>
) : Serializable {}
