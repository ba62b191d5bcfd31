/*
 * Whether the exclusive player may start a station. The code holds no entitlement data for
 * stations (no purchase, licence or subscription field), so the check is that the station is
 * known: a station without an id cannot be queued.
 */
package com.brirevio.util

import com.brirevio.api.response.StationsPayload

object StationAccess {
    fun canPlay(station: StationsPayload.Station?): Boolean = station?.stationId != null
}
