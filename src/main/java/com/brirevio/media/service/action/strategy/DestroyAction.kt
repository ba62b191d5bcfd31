/*
 * Ends the session's link to React Native. If no auto connection is active, it also stops a
 * playing player and emits a destroyed player event. It carries no data, so wrapData gives an
 * empty Bundle and extractData ignores its input.
 */
package com.brirevio.media.service.action.strategy

import android.os.Bundle
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent

object DestroyAction : MediaSessionAction {

    override val actionName: String
        get() = ACTION_NAME

    const val ACTION_NAME = "action:destroy"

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
        // While auto is connected, playback keeps going and no destroyed event is sent. Only the
        // disconnect callback below runs.
        if (!executorContext.autoContext.connected) {
            if (sessionContext.player.isPlaying) {
                sessionContext.player.stop()
            }

            sessionContext.send(
                ReactPlayerEvent.Simple(
                    PlayerReactEvent.destroyed
                )
            )
        }
        // This runs on both branches, after any stop and event, so the callback fires whether or
        // not auto is connected.
        executorContext.requestCallback.onDisconnectedFromReact()
    }
}
