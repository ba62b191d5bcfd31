/*
 * Logs the given station's market through the loader's presenter and then the presenter's
 * page-entered analytics event, in that order.
 */
package com.brirevio.station.presenter

import com.brirevio.StationDetailsQuery
import com.brirevio.api.response.StationsPayload

internal class StationDataLoader(
    private val station: StationsPayload.Station,
    private val data: StationDetailsQuery.Data,
    private val position: Int,
    private val loader: LoadDataCoroutine
) {
    suspend fun load() {
        loader.presenter.let {
            it.logQuantcastAnalytics(station)
            it.logAnalyticsEvent()
        }
    }
}
