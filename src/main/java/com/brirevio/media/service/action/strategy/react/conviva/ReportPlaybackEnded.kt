/*
 * Carries no payload: wrapData returns an empty bundle and extractData reads nothing, so execute
 * only tells the session context's conviva reporter that playback ended.
 */
package com.brirevio.media.service.action.strategy.react.conviva

import android.os.Bundle

import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.react.ReactAction
import com.brirevio.media.service.session.context.IMediaSessionContext

class ReportPlaybackEnded : ReactAction {

    companion object {
        const val ACTION_NAME = "action:react:report_requested_ended"
    }

    override val actionName: String get() {
        return ACTION_NAME
    }

    override fun wrapData(): Bundle {
        return Bundle()
    }

    /**
     * Ignores the executor and acts only through the session context.
     */
    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        sessionContext.conviva.reportPlaybackEnded()
    }

    override fun extractData(extra: Bundle) {

    }
}
