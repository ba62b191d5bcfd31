/*
 * A parameterless react action that stops the player and then resigns audio focus, in the same
 * order as the pause action; its bundle is always empty and extraction reads nothing.
 */
package com.brirevio.media.service.action.strategy.react

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

object StopAction: ReactAction {

    const val ACTION_NAME = "action:react:stop"

    override val actionName get() = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.player.stop()
        sessionContext.focus.resignAudioFocus()
    }

}
