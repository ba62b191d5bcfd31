/*
 * A parameterless player action registered under the live action name; it wraps an empty bundle,
 * reads nothing back, and its execute leaves both the executor and the session context untouched.
 */
package com.brirevio.media.service.action.strategy.player

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

object LiveAction: PlayerAction {

    const val ACTION_NAME = "action:player:live"

    override val actionName = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor,
                         sessionContext: IMediaSessionContext) {
        // Does nothing
    }

}
