/*
 * Dispatches one media session event to whatever implements the contract.
 */
package com.brirevio.media.service.session

import com.brirevio.media.service.session.event.strategy.MediaSessionEvent

interface IMediaSessionEventSender {
    fun send(event: MediaSessionEvent)
}
