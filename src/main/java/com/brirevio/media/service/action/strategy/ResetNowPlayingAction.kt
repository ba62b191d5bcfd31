/*
 * Moves the session's playback state to STATE_NONE and then clears the session context. It carries
 * no data.
 */
package com.brirevio.media.service.action.strategy

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

object ResetNowPlayingAction : MediaSessionAction {

    override val actionName: String
        get() = ACTION_NAME

    const val ACTION_NAME = "action:resetNowPlaying"

    override fun wrapData(): Bundle {
        return Bundle()
    }

    override fun extractData(extra: Bundle) {
        // nothing to do here
    }

    override fun execute(
        executorContext: MediaSessionActionExecutor,
        sessionContext: IMediaSessionContext
    ) {
        // The lambda gets the current playback state as it. Position and speed are copied from it,
        // so only the state code changes. This update runs before clear().
        sessionContext.updatePlaybackState {
            setState(
                PlaybackStateCompat.STATE_NONE,
                it.position,
                it.playbackSpeed
            )
        }
        sessionContext.clear()
    }
}
