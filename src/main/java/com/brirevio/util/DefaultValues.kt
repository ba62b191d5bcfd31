package com.brirevio.util

/**
 * Interaction types of the player-controls analytics event, named as the other players record them
 * (their PlayerController.PlaybackCommand names).
 */
object DefaultValues {

    @JvmStatic
    fun playEvent() = "PLAY"

    @JvmStatic
    fun pauseEvent() = "PAUSE"

    @JvmStatic
    fun skipEvent() = "SKIP_FWD"

    /** The description card's title: none, the card shows the description alone. */
    @JvmStatic
    fun getDefaultTitle() = ""
}
