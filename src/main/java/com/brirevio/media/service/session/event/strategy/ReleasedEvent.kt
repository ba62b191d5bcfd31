/*
 * Session event named "event:released" with no payload: wrapData returns an empty Bundle and
 * extractData ignores its input.
 */
package com.brirevio.media.service.session.event.strategy

import android.os.Bundle

object ReleasedEvent : MediaSessionEvent {

    override val eventName: String = EVENT_NAME

    override fun wrapData(): Bundle = Bundle()

    override fun extractData(extra: Bundle) = Unit

    const val EVENT_NAME = "event:released"
}
