/*
 * Rx mapping step that pairs each emitted RecentlyPlayedData with the station list fixed at
 * construction, which is the input StationItemsMapper expects.
 */
package com.brirevio.station.presenter

import com.brirevio.api.metadata.models.RecentlyPlayedData
import com.brirevio.api.response.StationsPayload
import io.reactivex.functions.Function

internal class RecentlyPlayedPairMapper(
    private val stations: ArrayList<StationsPayload.Station>,
) : Function<RecentlyPlayedData, Pair<ArrayList<StationsPayload.Station>, RecentlyPlayedData>> {
    override fun apply(recentlyPlayedData: RecentlyPlayedData): Pair<ArrayList<StationsPayload.Station>, RecentlyPlayedData> {
        // Every emission gets the same list instance.
        return Pair(stations, recentlyPlayedData)
    }
}
