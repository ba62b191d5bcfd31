/*
 * A parameterless player action that, when executed, sends the restart-show playback event to the
 * session context instead of seeking the player itself; its bundle is always empty and extraction
 * reads nothing.
 */
package com.brirevio.media.service.action.strategy.player

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext
import com.brirevio.media.service.session.event.strategy.PlaybackEvent

object RestartShowAction: PlayerAction {

    const val ACTION_NAME = "action:player:restartShow"

    override val actionName = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.send(PlaybackEvent.restartShow)
    }

}
