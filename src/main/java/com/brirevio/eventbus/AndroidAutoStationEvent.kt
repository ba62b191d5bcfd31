package com.brirevio.eventbus

import com.brirevio.event.BaseEvent

/**
 * <p>
 *     Event for handling media from Android Auto.
 * </p>
 *
 * @param stationId station id to be played
 * @param action action that is required
 */
class AndroidAutoStationEvent(val stationId: String, val action: Companion.Action) : BaseEvent() {
    /**
     * Action is nested in the companion object, so callers refer to it as Companion.Action.
     */
    companion object {
        enum class Action {
            PLAY
        }
    }
}
