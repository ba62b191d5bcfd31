/*
 * A parameterless player action that, when executed, hands the back-to-live playback event to the
 * session context instead of driving the player itself; it carries no data, so its bundle is
 * always empty.
 */
package com.brirevio.media.service.action.strategy.player

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext
import com.brirevio.media.service.session.event.strategy.PlaybackEvent

object BackToLiveAction: PlayerAction {

    const val ACTION_NAME = "action:player:backToLive"

    override val actionName = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.send(PlaybackEvent.backToLive)
    }

}
