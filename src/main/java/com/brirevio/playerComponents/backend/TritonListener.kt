/*
 * What TritonPlayerBackend reports from the Triton media player to PlaybackManager: state changes,
 * progress notices and cue-point/info messages.
 */
package com.brirevio.playerComponents.backend

import android.os.Bundle
import app.player.c_2

interface TritonListener {
    fun onPlayerState(basePlayer: c_2?, state: Int)

    fun onPlayerProgress(basePlayer: c_2?, type: Int, value: Int)

    fun onPlayerMessage(basePlayer: c_2?, extras: Bundle?)
}
