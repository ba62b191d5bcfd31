/*
 * Sealed family of player events: a wrapped ReactEvent, a timeline range with metadata text, and
 * ExoPlayer metadata with its master time. Each subclass writes its fields into a Bundle under its
 * own keys and reads them back through extractData. Each subclass's defaults are what
 * MediaSessionEventFactory hands out before that read.
 */
package com.brirevio.media.service.session.event.strategy

import android.os.Bundle
import com.brirevio.media.react.event.ReactEvent
import com.brirevio.media.react.event.unwrapEvent
import com.brirevio.media.react.event.wrap

sealed class ReactPlayerEvent : MediaSessionEvent {
    class Simple(
        event: ReactEvent? = null
    ) : ReactPlayerEvent() {
        var event = event
            private set

        override val eventName = EVENT_NAME

        override fun extractData(extra: Bundle) {
            // The nested bundle must be present, or the !! check throws. unwrapEvent then rebuilds
            // the ReactEvent from that bundle.
            event = extra.getBundle(KEY_EVENT)!!.unwrapEvent()
        }

        override fun wrapData() = Bundle()
            .apply {
                // On a default-constructed Simple, event is still null, so wrapData throws until
                // extractData or the constructor has set an event.
                putBundle(KEY_EVENT, event!!.wrap())
            }

        companion object {
            const val EVENT_NAME = "event:react:simple"
            private const val KEY_EVENT = "event:key:event"
        }
    }

    class Timeline(
        startTime: Double = 0.0,
        endTime: Double = 0.0,
        metadata: String = ""
    ) : ReactPlayerEvent() {
        var startTime = startTime
            private set

        var endTime = endTime
            private set

        var metadata = metadata
            private set

        override val eventName = EVENT_NAME

        override fun extractData(extra: Bundle) {
            startTime = extra.getDouble(KEY_START_TIME)
            endTime = extra.getDouble(KEY_END_TIME)
            // Missing times read as 0.0 and missing metadata reads as an empty string. These match
            // the constructor defaults, so an empty bundle gives the same values as a fresh
            // Timeline().
            metadata = extra.getString(KEY_METADATA) ?: ""
        }

        override fun wrapData() = Bundle()
            .apply {
                putDouble(KEY_START_TIME, startTime)
                putDouble(KEY_END_TIME, endTime)
                putString(KEY_METADATA, metadata)
            }

        companion object {
            const val EVENT_NAME = "event:react:timeline"
            private const val KEY_START_TIME = "event:key:startTime"
            private const val KEY_END_TIME = "event:key:endTime"
            private const val KEY_METADATA = "event:key:metadata"
        }
    }

    class Metadata(
        metadata: com.google.android.exoplayer2.metadata.Metadata? = null,
        masterTime: Long = 0L
    ) : ReactPlayerEvent() {
        var metadata = metadata
            private set

        var masterTime = masterTime
            private set

        override val eventName = EVENT_NAME

        override fun extractData(extra: Bundle) {
            // The metadata travels as a Parcelable. A missing key leaves metadata null and
            // masterTime 0.
            metadata = extra.getParcelable(KEY_METADATA)
            masterTime = extra.getLong(KEY_MASTER_TIME)
        }

        override fun wrapData() = Bundle().apply {
            putParcelable(KEY_METADATA, metadata)
            putLong(KEY_MASTER_TIME, masterTime)
        }

        companion object {
            const val EVENT_NAME = "event:react:metadata"
            /**
             * This key uses the same string as Timeline's metadata key. Each event writes its own
             * bundle, so the two values never share one.
             */
            private const val KEY_METADATA = "event:key:metadata"
            private const val KEY_MASTER_TIME = "event:key:masterTime"
        }
    }
}
