/*
 * Pairs a current live-station event with an expiry time in epoch milliseconds, where a time of
 * zero means the pairing never expires.
 */
package com.brirevio.api.metadata.models

internal class LiveStationDataModel(
    var liveStationEvent: CurrentEvent,
    var time: Long = 0
) {
    fun checkIfExpired(): Boolean {
        // Zero is checked first so the default never reads as expired; otherwise, for example, a
        // time of 1000 is expired once the clock passes 1000 ms.
        return if (time != 0L) time < System.currentTimeMillis() else false
    }
}
