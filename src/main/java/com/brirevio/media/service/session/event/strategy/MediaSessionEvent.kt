/*
 * Contract for a named event that writes its fields into a Bundle and reads them back.
 */
package com.brirevio.media.service.session.event.strategy

import android.os.Bundle

interface MediaSessionEvent {
    val eventName: String

    fun extractData(extra: Bundle)

    fun wrapData(): Bundle
}
