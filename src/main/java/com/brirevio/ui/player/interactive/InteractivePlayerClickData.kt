/*
 * What a tap on a rewind card tells the interactive player, in the order PlayerViewModel builds it:
 * the show's times, whether it can be replayed, the station and show (segment) ids, whether the tap
 * jumps playback to the show, the card's index, whether the show has not ended yet, and whether a
 * replayable show comes before it.
 */
package com.brirevio.ui.player.interactive

import java.util.Date

data class InteractivePlayerClickData(
    val startTime: Date?,
    val endTime: Date?,
    val isReplayable: Boolean,
    val stationId: Int,
    val showId: Int,
    val isWillJump: Boolean,
    val currIndex: Int,
    val hasNotEnded: Boolean,
    val hasPreviousPastShow: Boolean
)
