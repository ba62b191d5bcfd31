/*
 * A parameterless player action that, when executed, sends the previous-chapter playback event to
 * the session context, leaving chapter handling to whatever consumes that event; its bundle is
 * always empty and extraction reads nothing.
 */
package com.brirevio.media.service.action.strategy.player

import android.os.Bundle
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext
import com.brirevio.media.service.session.event.strategy.PlaybackEvent

object PreviousChapterAction: PlayerAction {

    const val ACTION_NAME = "action:player:previousChapter"

    override val actionName = ACTION_NAME

    override fun wrapData() = Bundle()

    override fun extractData(extra: Bundle) {}

    override fun execute(executorContext: MediaSessionActionExecutor,
                         sessionContext: IMediaSessionContext) {
        sessionContext.send(PlaybackEvent.previousChapter)
    }

}
