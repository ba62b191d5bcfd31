/*
 * Holds the strings shared with JavaScript for media controls and the tables that turn them into
 * Android media framework values. EXPOSED_CONSTANTS publishes the event name, state strings and
 * command strings to JavaScript under fixed keys. METADATA_MAP turns metadata field names from
 * JavaScript into MediaMetadata keys. CONTROL_MAP turns command strings into PlaybackStateCompat
 * action bits, including the custom bits from PlaybackAction. The command strings tie these tables
 * together, so renaming one changes what JavaScript must send.
 */
package com.brirevio.media.util

import android.media.MediaMetadata
import android.support.v4.media.session.PlaybackStateCompat

object MusicControl {
    const val MODULE_NAME = "AUDNativeMusicControl"
    /**
     * Private, so JavaScript learns it only through the EventName entry.
     */
    private const val EVENT_NAME = "RNMusicControlEvent"

    // States
    const val MEDIA_STATE_PLAYING = "STATE_PLAYING"
    /**
     * State strings appear only in EXPOSED_CONSTANTS here; nothing in this object maps them to
     * PlaybackStateCompat states.
     */
    const val MEDIA_STATE_PAUSED = "STATE_PAUSED"
    const val MEDIA_STATE_STOPPED = "STATE_STOPPED"
    const val MEDIA_STATE_ERROR = "STATE_ERROR"
    const val MEDIA_STATE_BUFFERING = "STATE_BUFFERING"

    const val NOTIFICATION_ID = 100

    // Commands
    const val COMMAND_CHANGE_PLAYBACK_POSITION = "changePlaybackPosition"
    const val COMMAND_NEXT_TRACK = "nextTrack"
    const val COMMAND_PAUSE = "pause"
    const val COMMAND_PLAY = "play"
    const val COMMAND_PREVIOUS_TRACK = "previousTrack"
    const val COMMAND_SKIP_BACKWARD = "skipBackward"
    const val COMMAND_SKIP_FORWARD = "skipForward"
    const val COMMAND_STOP = "stop"
    /**
     * Private, but still reachable as CommandTogglePlayPause and as a key of CONTROL_MAP.
     */
    private const val COMMAND_TOGGLE_PLAY_PAUSE = "togglePlayPause"
    /**
     * This command and the four below map to custom bits from PlaybackAction rather than
     * PlaybackStateCompat actions.
     */
    const val COMMAND_RESTART_SHOW = "restartShow"
    const val COMMAND_BACK_TO_LIVE = "backToLive"
    const val COMMAND_LIVE = "live"
    const val COMMAND_PREVIOUS_CHAPTER = "previousChapter"
    const val COMMAND_NEXT_CHAPTER = "nextChapter"

    /**
     * Keys are the names JavaScript reads. Values are the raw strings that also key CONTROL_MAP,
     * so JavaScript must send these exact values for a command to match.
     */
    val EXPOSED_CONSTANTS = hashMapOf(
        "EventName" to EVENT_NAME,

        "StatePlaying" to MEDIA_STATE_PLAYING,
        "StatePaused" to MEDIA_STATE_PAUSED,
        "StateStopped" to MEDIA_STATE_STOPPED,
        "StateError" to MEDIA_STATE_ERROR,
        "StateBuffering" to MEDIA_STATE_BUFFERING,

        "CommandChangePlaybackPosition" to COMMAND_CHANGE_PLAYBACK_POSITION,
        "CommandNextTrack" to COMMAND_NEXT_TRACK,
        "CommandPause" to COMMAND_PAUSE,
        "CommandPlay" to COMMAND_PLAY,
        "CommandPreviousTrack" to COMMAND_PREVIOUS_TRACK,
        "CommandSkipBackward" to COMMAND_SKIP_BACKWARD,
        "CommandSkipForward" to COMMAND_SKIP_FORWARD,
        "CommandStop" to COMMAND_STOP,
        "CommandTogglePlayPause" to COMMAND_TOGGLE_PLAY_PAUSE,
        "CommandRestartShow" to COMMAND_RESTART_SHOW,
        "CommandBackToLive" to COMMAND_BACK_TO_LIVE,
        "CommandLive" to COMMAND_LIVE,
        "CommandPreviousChapter" to COMMAND_PREVIOUS_CHAPTER,
        "CommandNextChapter" to COMMAND_NEXT_CHAPTER,
    )

    // Metadata
    val METADATA_MAP = hashMapOf(
        "title" to MediaMetadata.METADATA_KEY_TITLE,
        "artist" to MediaMetadata.METADATA_KEY_ARTIST,
        "album" to MediaMetadata.METADATA_KEY_ALBUM,
        "genre" to MediaMetadata.METADATA_KEY_GENRE,
        "description" to MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION,
        "date" to MediaMetadata.METADATA_KEY_DATE,
        "duration" to MediaMetadata.METADATA_KEY_DURATION,
        "artwork" to MediaMetadata.METADATA_KEY_ART_URI,
        "id" to MediaMetadata.METADATA_KEY_MEDIA_ID
    )

    // Control
    val CONTROL_MAP = hashMapOf(
        COMMAND_CHANGE_PLAYBACK_POSITION to PlaybackStateCompat.ACTION_SEEK_TO,
        COMMAND_NEXT_TRACK to PlaybackStateCompat.ACTION_SKIP_TO_NEXT,
        COMMAND_PAUSE to PlaybackStateCompat.ACTION_PAUSE,
        COMMAND_PLAY to PlaybackStateCompat.ACTION_PLAY,
        COMMAND_PREVIOUS_TRACK to PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS,
        COMMAND_SKIP_BACKWARD to PlaybackStateCompat.ACTION_REWIND,
        COMMAND_SKIP_FORWARD to PlaybackStateCompat.ACTION_FAST_FORWARD,
        COMMAND_STOP to PlaybackStateCompat.ACTION_STOP,
        COMMAND_TOGGLE_PLAY_PAUSE to PlaybackStateCompat.ACTION_PLAY_PAUSE,

        COMMAND_RESTART_SHOW to PlaybackAction.RESTART_SHOW_ACTION,
        COMMAND_BACK_TO_LIVE to PlaybackAction.ACTION_BACK_TO_LIVE,
        COMMAND_LIVE to PlaybackAction.ACTION_LIVE,
        COMMAND_PREVIOUS_CHAPTER to PlaybackAction.ACTION_PREVIOUS_CHAPTER,
        COMMAND_NEXT_CHAPTER to PlaybackAction.ACTION_NEXT_CHAPTER,
    )
}
