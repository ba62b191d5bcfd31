/*
 * A request on the event bus to play a station, alone or as an item of a playlist of station ids;
 * MainActivity's event listener queues it on the player.
 */
package com.brirevio.event

import com.brirevio.api.response.StationsPayload

class PlayRequestEvent(
    val sourceType: SourceType,
    val itemId: Int,
    val station: StationsPayload.Station?,
    val playlist: List<Int>,
    val source: String?,
    val sourceDetail: String?
) : BaseEvent() {
    enum class SourceType { STATION, PLAYLIST }
}
