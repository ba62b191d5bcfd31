/*
 * Stateless singleton action with no payload: its bundle is empty, extractData ignores its input,
 * and executing it only calls onConnectedToReact on the executor's request callback.
 */
package com.brirevio.media.service.action.strategy.auto

import android.os.Bundle
import androidx.core.os.bundleOf

import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

object ConnectAction : AutoAction {

    const val ACTION_NAME = "action:${AutoAction.GROUP_NAME}:connect"

    override val actionName = ACTION_NAME

    override fun extractData(extra: Bundle) {
    }

    override fun wrapData() = bundleOf()

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        executorContext.requestCallback.onConnectedToReact()
    }
}
