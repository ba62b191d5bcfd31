/*
 * A parameterless react action that first pauses the player and then resigns audio focus through
 * the session's focus object; it carries no data, so its bundle is always empty and extraction
 * reads nothing.
 */
package com.brirevio.media.service.action.strategy.react

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

object PauseAction: ReactAction {

    const val ACTION_NAME = "action:react:pause"

    override val actionName get() = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.player.pause()
        sessionContext.focus.resignAudioFocus()
    }
}
