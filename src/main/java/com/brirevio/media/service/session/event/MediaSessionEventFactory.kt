/*
 * Turns an event name string into a blank event object of the matching type. The caller then fills
 * that object from its bundle with extractData, which lets a named event plus a Bundle be rebuilt
 * on the receiving side.
 */
package com.brirevio.media.service.session.event

import com.brirevio.media.service.action.exception.UnsupportedActionException
import com.brirevio.media.service.session.event.strategy.AnalyticsEvent
import com.brirevio.media.service.session.event.strategy.MediaSessionEvent
import com.brirevio.media.service.session.event.strategy.PlaybackEvent
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent
import com.brirevio.media.service.session.event.strategy.ReleasedEvent
import com.brirevio.media.service.session.event.strategy.auto.ConnectedEvent
import com.brirevio.media.service.session.event.strategy.auto.DisconnectedEvent
import com.brirevio.media.service.session.event.strategy.auto.MediaItemSelectedEvent
import com.brirevio.media.service.session.event.strategy.auto.RequestChildContentEvent

object MediaSessionEventFactory {
    /**
     * Connected, disconnected and released are returned without a constructor call, so every
     * caller shares those instances. Every other name yields a new instance whose fields hold
     * constructor defaults until extractData runs. For example, "event:playbackSeekTo" gives a
     * SeekTo with position 0, and its real position arrives only when its bundle is read. An
     * unknown name throws UnsupportedActionException instead of returning null, so each new event
     * type needs a branch here.
     */
    fun extractEvent(name: String): MediaSessionEvent = when (name) {
        "event:auto:disconnected" -> DisconnectedEvent
        ReactPlayerEvent.Simple.EVENT_NAME -> ReactPlayerEvent.Simple()
        PlaybackEvent.SimplePlaybackEvent.EVENT_NAME -> PlaybackEvent.SimplePlaybackEvent()
        "event:auto:connected" -> ConnectedEvent
        ReactPlayerEvent.Timeline.EVENT_NAME -> ReactPlayerEvent.Timeline()
        AnalyticsEvent.EVENT_NAME -> AnalyticsEvent()
        "event:released" -> ReleasedEvent
        PlaybackEvent.SeekTo.EVENT_NAME -> PlaybackEvent.SeekTo()
        "event:auto:mediaItemSelected" -> MediaItemSelectedEvent()
        "event:auto:requestChildContent" -> RequestChildContentEvent()
        ReactPlayerEvent.Metadata.EVENT_NAME -> ReactPlayerEvent.Metadata()
        else -> throw UnsupportedActionException(name)
    }
}
