/*
 * Carries an analytics message and its DEBUG or ERROR type through a Bundle, and reads both back
 * the same way.
 */
package com.brirevio.media.service.session.event.strategy

import android.os.Bundle

class AnalyticsEvent(
    type: Type = Type.DEBUG,
    message: String = ""
) : MediaSessionEvent {

    enum class Type {
        DEBUG,
        ERROR
    }

    var type = type
        private set

    var message = message
        private set

    override val eventName = EVENT_NAME

    override fun extractData(extra: Bundle) {
        message = extra.getString(KEY_MESSAGE) ?: ""
        // The type travels as its ordinal. A missing key reads as 0, which is DEBUG, and any value
        // outside 0..1 throws ArrayIndexOutOfBoundsException. Reordering the enum changes the
        // meaning of values that are already sent.
        type = Type.values()[extra.getInt(KEY_TYPE)]
    }

    override fun wrapData() = Bundle()
        .apply {
            putString(KEY_MESSAGE, message)
            putInt(KEY_TYPE, type.ordinal)
        }

    companion object {
        const val EVENT_NAME = "event:player:analytics"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TYPE = "type"
    }
}
