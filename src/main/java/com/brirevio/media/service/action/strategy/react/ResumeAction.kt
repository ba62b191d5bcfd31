/*
 * A parameterless react action that requests audio focus before telling the player to play, the
 * reverse of the pause order; its bundle is always empty and extraction reads nothing.
 */
package com.brirevio.media.service.action.strategy.react

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

object ResumeAction: ReactAction {

    const val ACTION_NAME = "action:react:resume"

    override val actionName get() = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.focus.requestAudioFocus()
        sessionContext.player.play()
    }

}
