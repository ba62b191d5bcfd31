package com.brirevio.service.action.strategy.auto

import android.os.Bundle
import androidx.core.os.bundleOf

import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.strategy.auto.AutoAction
import com.brirevio.media.service.session.context.IMediaSessionContext

/**
 * Sent once the React side has connected, so Auto rebuilds its state: every node is invalidated and loaded again.
 */
object InvalidateAutoStateAction : AutoAction {

    const val ACTION_NAME = "action:${AutoAction.GROUP_NAME}:invalidateState"

    override val actionName = ACTION_NAME

    override fun extractData(extra: Bundle) {
    }

    override fun wrapData() = bundleOf()

    override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
        executorContext.requestTrigger.invalidateAll()
    }
}
