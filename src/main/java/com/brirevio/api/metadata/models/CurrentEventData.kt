package com.brirevio.api.metadata.models

/** One station's current event; data and its event are null when nothing is known. */
data class CurrentEventData(
    val data: Data?
) {
    data class Data(
        val currentEvent: CurrentEvent?
    )
}
