/*
 * Payload-free event named "event:auto:disconnected": wrapData returns an empty Bundle and
 * extractData reads nothing.
 */
package com.brirevio.media.service.session.event.strategy.auto

import android.os.Bundle

object DisconnectedEvent : AutoEvent {

    override val eventName: String = EVENT_NAME

    override fun wrapData(): Bundle = Bundle()

    override fun extractData(extra: Bundle) = Unit

    const val EVENT_NAME = "event:auto:disconnected"
}
