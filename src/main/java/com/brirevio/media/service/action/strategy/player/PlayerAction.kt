/*
 * Marker interface placing the player actions under the player group name.
 */
package com.brirevio.media.service.action.strategy.player

import com.brirevio.media.service.action.strategy.MediaSessionAction

interface PlayerAction: MediaSessionAction {
    companion object { const val GROUP_NAME = "player" }
}
