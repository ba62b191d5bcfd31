/*
 * Carries the backend PlayerService picked for this device (local or Cast) to the session callback,
 * at start and on every Cast session change.
 */
package com.brirevio.playerComponents.playback

import android.content.Context

class PlaybackRouter(val context: Context, val backend: PlaybackBackend)
