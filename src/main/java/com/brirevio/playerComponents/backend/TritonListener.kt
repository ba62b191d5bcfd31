/*
 * What TritonPlayerBackend reports from the Triton media player to PlaybackManager: state changes,
 * progress notices and cue-point/info messages.
 */
package com.brirevio.playerComponents.backend

import android.os.Bundle
import app.player.BasePlayer

interface TritonListener {
    fun onPlayerState(basePlayer: BasePlayer?, state: Int)

    fun onPlayerProgress(basePlayer: BasePlayer?, type: Int, value: Int)

    fun onPlayerMessage(basePlayer: BasePlayer?, extras: Bundle?)
}
