/*
 * The players PlayerService chooses between: the local one (PlaybackManager, which picks ExoPlayer
 * or Triton per queue item) and the Cast one (CastPlayer). Both are PlayerCore.
 */
package com.brirevio.playerComponents.playback

import com.brirevio.playerComponents.interactive.CastPlayer
import com.brirevio.playerComponents.interactive.PlaybackManager
import com.brirevio.playerComponents.interactive.PlayerCore

typealias PlaybackBackend = PlayerCore

typealias LocalPlaybackBackend = PlaybackManager

typealias CastPlaybackBackend = CastPlayer
