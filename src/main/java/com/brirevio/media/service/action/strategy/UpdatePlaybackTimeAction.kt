/*
 * Carries a target position and a PlaybackStateCompat state code, and writes them to the session
 * only when they differ meaningfully from the saved state. A drift of more than MAX_OFFSET or a
 * different state triggers an update. POSITION_UNSET lets a sender change the state alone while
 * the saved position is kept.
 */
package com.brirevio.media.service.action.strategy

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.IPlaybackStateOwner
import com.brirevio.media.service.session.context.IMediaSessionContext
import kotlin.math.abs

internal class UpdatePlaybackTimeAction() : MediaSessionAction {

  override val actionName: String = ACTION_NAME
  private var position: Long = 0L
  private var state: Int = PlaybackStateCompat.STATE_NONE

  constructor(position: Long, state: Int) : this() {
    this.position = position
    this.state = state
  }

  override fun extractData(extra: Bundle) {
    position = extra.getLong(KEY_POSITION)
    state = extra.getInt(KEY_STATE)
  }

  override fun wrapData(): Bundle {
    return Bundle().apply {
      putLong(KEY_POSITION, position)
      putInt(KEY_STATE, state)
    }
  }

  override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
    val savedState: PlaybackStateCompat = sessionContext.playbackState
    // Example: a saved position of 10000 with position 13000 and the same state gives a drift of
    // 3000 and no update; 15000 gives 5000 and an update.
    val playerPosition = savedState.position
    // && binds tighter than ||, so this reads (position set and drift over MAX_OFFSET) or state
    // differs. A state change with an unset position still updates, keeping the saved position.
    val stateChanged = position != POSITION_UNSET &&
        abs(playerPosition - position) > MAX_OFFSET || // 4 seconds offset
        savedState.state != state
    if (stateChanged) {
      val action = this
      (sessionContext as IPlaybackStateOwner).updatePlaybackState {
        // Playback speed is taken from the current state, so only the state and position change.
        setState(
          action.state,
          if (action.position == POSITION_UNSET) playerPosition else action.position,
          it.playbackSpeed
        )
      }
    }
  }

  companion object {
    const val ACTION_NAME = "action:updatePlaybackTime"
    private const val MAX_OFFSET = 4000L
    const val POSITION_UNSET = -2L
    private const val KEY_POSITION = "key:position"
    private const val KEY_STATE = "key:state"
  }
}
