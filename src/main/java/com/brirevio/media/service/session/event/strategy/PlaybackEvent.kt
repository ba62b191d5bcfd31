/*
 * Defines playback events that are also AutoEvents: a simple event carrying one SimpleCommand, and
 * a seek event carrying a position. Both round-trip through a Bundle with wrapData and
 * extractData. The companion offers one prebuilt simple event per command, so callers can send
 * common commands without building them.
 */
package com.brirevio.media.service.session.event.strategy

import android.os.Bundle
import com.brirevio.media.service.session.event.strategy.auto.AutoEvent

interface PlaybackEvent : AutoEvent {
    enum class SimpleCommand {
        Play,
        Pause,
        Stop,
        Rewind,
        Forward,
        SkipNext,
        SkipPrevious,
        BackToLive,
        RestartShow,
        PreviousChapter,
        NextChapter
    }

    class SimplePlaybackEvent(
        command: SimpleCommand = SimpleCommand.Play
    ) : PlaybackEvent {
        var command = command
            private set

        override val eventName = EVENT_NAME

        override fun extractData(extra: Bundle) {
            // The command travels by enum name under the key "itemId". A missing key fails the !!
            // check, and an unknown name makes valueOf throw IllegalArgumentException. Renaming a
            // constant therefore breaks events from senders that still use the old name.
            command = SimpleCommand.valueOf(extra.getString(KEY_COMMAND)!!)
        }

        override fun wrapData() = Bundle()
            .apply {
                putString(KEY_COMMAND, command.name)
            }

        companion object {
            const val EVENT_NAME = "event:playback"
            private const val KEY_COMMAND = "itemId"
        }
    }

    class SeekTo(
        var position: Long = 0
    ) : PlaybackEvent {
        override val eventName = EVENT_NAME

        override fun extractData(extra: Bundle) {
            // A missing position reads as 0.
            position = extra.getLong(KEY_POSITION)
        }

        override fun wrapData() = Bundle().apply {
            putLong(KEY_POSITION, position)
        }

        companion object {
            const val EVENT_NAME = "event:playbackSeekTo"
            private const val KEY_POSITION = "position"
        }
    }

    companion object {
        /**
         * These are shared instances. Calling extractData on any one of them overwrites its
         * command for every holder of that instance.
         */
        val play: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.Play)
        val pause: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.Pause)
        val stop: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.Stop)
        val forward: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.Forward)
        val rewind: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.Rewind)
        val skipNext: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.SkipNext)
        val skipPrevious: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.SkipPrevious)
        val backToLive: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.BackToLive)
        val restartShow: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.RestartShow)
        val previousChapter: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.PreviousChapter)
        val nextChapter: PlaybackEvent = SimplePlaybackEvent(SimpleCommand.NextChapter)
    }
}
