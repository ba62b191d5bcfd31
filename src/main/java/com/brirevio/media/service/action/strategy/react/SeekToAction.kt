/*
 * Carries a seek offset through a bundle under a single key and, on execution, records it as the
 * session's masterTime before seeking the player to that same offset.
 */
package com.brirevio.media.service.action.strategy.react

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

class SeekToAction(private var offset: Long = 0L): ReactAction {

    companion object {
        const val ACTION_NAME = "action:react:seek"
        private const val KEY_OFFSET = "key:offset"
    }

    override val actionName get() = ACTION_NAME

    /**
     * An absent offset key reads as 0, so a bundle without it seeks the player to position 0.
     */
    override fun extractData(extra: Bundle) {
        offset = extra.getLong(KEY_OFFSET)
    }

    override fun wrapData(): Bundle {
        val result = Bundle()

        result.putLong(KEY_OFFSET, offset)

        return result
    }

    override fun execute(executorContext: MediaSessionActionExecutor,
                         sessionContext: IMediaSessionContext) {
        sessionContext.masterTime = offset
        sessionContext.player.seekTo(offset)
    }

}
