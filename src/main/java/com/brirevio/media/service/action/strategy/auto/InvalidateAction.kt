/*
 * Groups three invalidation requests under one sealed type, each forwarding to a different method
 * of the executor's request trigger. All and Current are payload-free singletons with empty
 * bundles, while ById round-trips a node id through its bundle under the key nodeId.
 */
package com.brirevio.media.service.action.strategy.auto

import android.os.Bundle
import androidx.core.os.bundleOf

import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.session.context.IMediaSessionContext

sealed class InvalidateAction : AutoAction {

    /**
     * Shared no-op for the payload-free objects; ById overrides it to read its id.
     */
    override fun extractData(extra: Bundle) {
    }

    object All : InvalidateAction() {

        const val ACTION_NAME = "action:${AutoAction.GROUP_NAME}:invalidateAll"

        override val actionName = ACTION_NAME

        override fun wrapData() = bundleOf()

        override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
            executorContext.requestTrigger.invalidateAll()
        }
    }

    object Current : InvalidateAction() {

        const val ACTION_NAME = "action:${AutoAction.GROUP_NAME}:invalidateCurrent"

        // Reports its own action name
        override val actionName = ACTION_NAME

        override fun wrapData() = bundleOf()

        override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
            // The current case is handled by the trigger's invalidateLast.
            executorContext.requestTrigger.invalidateLast()
        }
    }

    /**
     * The default id stands until extractData replaces it with the id from the bundle.
     */
    class ById(private var nodeId: String = "") : InvalidateAction() {

        companion object {
            const val ACTION_NAME = "action:${AutoAction.GROUP_NAME}:invalidateById"
            private const val KEY_NODE_ID = "nodeId"
        }

        override val actionName = ACTION_NAME

        override fun extractData(extra: Bundle) {
            // A bundle without nodeId throws here through !!, and the previous id is kept.
            nodeId = extra.getString(KEY_NODE_ID)!!
        }

        override fun wrapData() = bundleOf(
            KEY_NODE_ID to nodeId
        )

        override fun execute(executorContext: MediaSessionActionExecutor, sessionContext: IMediaSessionContext) {
            executorContext.requestTrigger.invalidateById(nodeId)
        }
    }
}
