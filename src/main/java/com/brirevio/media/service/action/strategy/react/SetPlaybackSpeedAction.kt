/*
 * Carries a playback speed through a bundle under a single key and, on execution, passes that
 * value unchanged to the session's player.
 */
package com.brirevio.media.service.action.strategy.react

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

/**
 * The speed defaults to 0f, and extractData also yields 0f when the key is absent, so both a
 * default-built action and one read from an empty bundle send 0f to the player.
 */
class SetPlaybackSpeedAction(private var speed: Float = 0f): ReactAction {
    companion object {
        const val ACTION_NAME = "action:react:setPlaybackSpeed"
        private const val KEY_SPEED = "key:speed"
    }

    override val actionName get() = ACTION_NAME

    override fun extractData(extra: Bundle) {
        speed = extra.getFloat(KEY_SPEED)
    }

    override fun wrapData(): Bundle {
        val result = Bundle()

        result.putFloat(KEY_SPEED, speed)

        return result
    }

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.player.setPlaybackSpeed(speed)
    }

}
