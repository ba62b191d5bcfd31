/*
 * Turns React-side callbacks into registry updates and session events. A connection change is
 * written to RequestRegistry first. Only the first change to connected sends a connected or
 * disconnected event, and when the auto side is connected it also invalidates from the root.
 * Received templates and errors go to the request registered for their parent id. Before that, the
 * root's first two sections are marked observed, or the id is remembered as the last one.
 */
package com.brirevio.media.service.auto.request.context

import com.brirevio.logger.Logger
import com.brirevio.media.service.auto.IAutoContext
import com.brirevio.media.service.auto.model.TemplateItem
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.session.IMediaSessionEventSender
import com.brirevio.media.service.session.event.strategy.auto.AutoEvent
import com.brirevio.media.service.session.event.strategy.auto.ConnectedEvent
import com.brirevio.media.service.session.event.strategy.auto.DisconnectedEvent

internal class RequestCallback(
    private val requestRegistry: RequestRegistry,
    private val autoContext: IAutoContext,
    private val sessionEventSender: IMediaSessionEventSender,
    private val requestTrigger: IRequestTrigger,
): IRequestCallback {

    override fun onConnectedToReact() {
        val wasConnectedToReact = requestRegistry.isReactConnected()
        requestRegistry.setReactConnected(true)

        // A repeated connect call returns here, so invalidation and the session event happen once
        // per change from disconnected to connected.
        if (wasConnectedToReact) return

        val autoEvent: AutoEvent = if (autoContext.connected) {
            requestTrigger.invalidateAll()
            ConnectedEvent
        } else {
            DisconnectedEvent
        }

        sessionEventSender.send(autoEvent)
    }

    override fun onDisconnectedFromReact() {
        requestRegistry.setReactConnected(false)
    }

    override fun onTemplateReceived(template: List<TemplateItem>, parentId: String) {
        Logger.d(LOG_TAG, "[onTemplateReceived] $parentId : $template")

        if (parentId == "root_id") {
            // The first two root sections are kept under observation
            template.getOrNull(0)?.run { requestRegistry.observe(id = id) }
            template.getOrNull(1)?.run { requestRegistry.observe(id = id) }

            // Each root section with no registered request is invalidated, and sections with a
            // request already active are skipped, e.g. sections A and B with only A registered
            // invalidate B alone.
            template.forEach {
                if (!requestRegistry.hasRequest(it.id)) {
                    requestTrigger.invalidateById(it.id)
                }
            }
        } else {
            // Ids that are not observed are remembered so invalidateLast can refresh them later,
            // while observed ids are refreshed through the observed list.
            if(!requestRegistry.isObserved(parentId)) {
                requestRegistry.setLastId(parentId)
            }
        }

        requestRegistry.emit(parentId, RequestAction.Success(template))
    }

    override fun onRequestError(
        title: String,
        message: String,
        subTitle: String?,
        parentId: String
    ) {
        Logger.d(LOG_TAG, "[onRequestError] $parentId : $title, $subTitle")

        // An error for an id that is not observed also becomes the last id, so invalidateLast
        // retries it.
        if(!requestRegistry.isObserved(parentId)) {
            requestRegistry.setLastId(parentId)
        }
        requestRegistry.emit(parentId, RequestAction.Error(title, subTitle, message))
    }

    companion object {
        private const val LOG_TAG = "Bridator.Auto.Callback"
    }
}
