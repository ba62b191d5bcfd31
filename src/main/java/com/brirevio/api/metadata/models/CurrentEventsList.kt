package com.brirevio.api.metadata.models

/** The current events of several stations, one per station that has one. */
data class CurrentEventsList(
    val data: List<CurrentEvent>?
)
