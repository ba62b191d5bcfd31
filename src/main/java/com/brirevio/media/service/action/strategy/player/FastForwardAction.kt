/*
 * A parameterless player action that, when executed, sends the forward playback event to the
 * session context rather than calling the player directly; its bundle is always empty and
 * extraction reads nothing back.
 */
package com.brirevio.media.service.action.strategy.player

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext
import com.brirevio.media.service.session.event.strategy.PlaybackEvent

object FastForwardAction: PlayerAction {

    const val ACTION_NAME = "action:player:fastForward"

    override val actionName get() = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.send(PlaybackEvent.forward)
    }

}
