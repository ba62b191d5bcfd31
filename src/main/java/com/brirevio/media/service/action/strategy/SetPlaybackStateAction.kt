/*
 * Sets the session's playback state code while keeping the current position and speed. The code
 * travels in a Bundle under "key:state", written by wrapData and read back by extractData.
 */
package com.brirevio.media.service.action.strategy

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

class SetPlaybackStateAction(
    private var state: Int = 0
) : MediaSessionAction {

    override val actionName: String
        get() = ACTION_NAME

    companion object {
        const val ACTION_NAME = "action:setPlaybackState"

        private const val KEY_STATE = "key:state"
    }

    override fun wrapData(): Bundle {
        return Bundle().apply {
            putInt(KEY_STATE, state)
        }
    }

    /**
     * getInt returns 0 when the key is missing, and 0 is PlaybackStateCompat.STATE_NONE. A Bundle
     * without the key therefore resets the state just as an explicit 0 would.
     */
    override fun extractData(extra: Bundle) {
        state = extra.getInt(KEY_STATE)
    }

    override fun execute(
        executorContext: MediaSessionActionExecutor,
        sessionContext: IMediaSessionContext
    ) {
        // Only the state code comes from this action. For example, with state 3, a position of
        // 5000 and a speed of 1.0, the result is state 3 at 5000 with speed 1.0.
        sessionContext.updatePlaybackState { playbackState ->
            setState(
                state,
                playbackState.position,
                playbackState.playbackSpeed
            )
        }
    }
}
