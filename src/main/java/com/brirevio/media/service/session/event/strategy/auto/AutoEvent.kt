/*
 * Marker subtype that groups the auto session events; it adds no members.
 */
package com.brirevio.media.service.session.event.strategy.auto

import com.brirevio.media.service.session.event.strategy.MediaSessionEvent

interface AutoEvent : MediaSessionEvent
