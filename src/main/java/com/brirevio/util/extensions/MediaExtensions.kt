/*
 * The Kotlin call forms (receiver.getX()) of the readers in MediaExtensionsKt and IntentExtrasKt.
 */
@file:JvmName("MediaExtensionCalls")

package com.brirevio.util.extensions

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.metadata.RadioMetadata

/**
 * Each reader passes its receiver as the only argument to the static of the same name in
 * MediaExtensionsKt, so the value and its null or default case are whatever that static gives.
 */
fun MediaMetadataCompat.getAudioType(): Int = MediaExtensionsKt.getAudioType(this)
fun MediaMetadataCompat.getDisplayTitle(): String? = MediaExtensionsKt.getDisplayTitle(this)
fun MediaMetadataCompat.getDuration(): Long? = MediaExtensionsKt.getDuration(this)
fun MediaMetadataCompat.getImageUrl(): String? = MediaExtensionsKt.getImageUrl(this)
fun MediaMetadataCompat.getInteractiveState(): Int = MediaExtensionsKt.getInteractiveState(this)
fun MediaMetadataCompat.getMediaId(): Int? = MediaExtensionsKt.getMediaId(this)
fun MediaMetadataCompat.getPlaylistTrackStartTime(): Long = MediaExtensionsKt.getPlaylistTrackStartTime(this)
fun MediaMetadataCompat.getScheduleId(): Long = MediaExtensionsKt.getScheduleId(this)
fun MediaMetadataCompat.getShowId(): Long = MediaExtensionsKt.getShowId(this)
fun MediaMetadataCompat.getShowIndex(): Int = MediaExtensionsKt.getShowIndex(this)
fun MediaMetadataCompat.getSubtitle(): String? = MediaExtensionsKt.getSubtitle(this)
fun MediaMetadataCompat.getUpdateType(): String? = MediaExtensionsKt.getUpdateType(this)
fun MediaMetadataCompat.hasAd(): Boolean = MediaExtensionsKt.hasAd(this)
fun MediaMetadataCompat.isLive(): Boolean = MediaExtensionsKt.isLive(this)
/**
 * The Kotlin names differ from their targets here: isLiveShow calls isALiveShow and
 * isReplayableShow calls isAReplayableShow, so a search for one name will not find the other.
 */
fun MediaMetadataCompat.isLiveShow(): Boolean = MediaExtensionsKt.isALiveShow(this)
fun MediaMetadataCompat.isReplayableShow(): Boolean = MediaExtensionsKt.isAReplayableShow(this)

/**
 * Queue item readers, forwarded the same way as the metadata readers above.
 */
fun QueueItem.getExtras(): Bundle? = MediaExtensionsKt.getExtras(this)
fun QueueItem.getQueueMediaId(): String? = MediaExtensionsKt.getQueueMediaId(this)
fun QueueItem.getShowPosition(): Long = MediaExtensionsKt.getShowPosition(this)
fun QueueItem.isExclusive(): Boolean = MediaExtensionsKt.isExclusive(this)
fun QueueItem.isLiveAndAmperwaveMigrated(): Boolean = MediaExtensionsKt.isLiveAndAmperwaveMigrated(this)

/** Every kind of item but the live stream plays on ExoPlayer (PlaybackManager gives live streams to Triton). */
fun QueueItem.usesExoPlayerBackend(): Boolean =
    MediaExtensionsKt.getQueueAudioType(this).let { it >= 0 && it != AudioTypes.AudioType.LIVE.ordinal }

/**
 * getVastUrl reads from an extras bundle, for example one that getExtras returns, and toBundle
 * turns radio metadata into one.
 */
fun Bundle.getVastUrl(): String? = MediaExtensionsKt.getVastUrl(this)
fun RadioMetadata.toBundle(): Bundle = MediaExtensionsKt.toBundle(this)

fun MediaControllerCompat.tryPause() = MediaExtensionsKt.tryPause(this)

/** Pauses (as tryPause does) while playing, else plays. */
fun MediaControllerCompat.togglePlayback() {
    // A null playbackState (no state reported yet) compares unequal to STATE_PLAYING, so it sends
    // play; so does any state but playing, for example paused or buffering.
    if (playbackState?.state == PlaybackStateCompat.STATE_PLAYING) tryPause() else transportControls.play()
}
/**
 * The extension tryPause above and this function both compile to a static
 * tryPause(MediaControllerCompat) in the same file class, so this JVM name keeps the two
 * signatures apart.
 */
@JvmName("tryPauseController")
fun tryPause(controller: MediaControllerCompat) = MediaExtensionsKt.tryPause(controller)

/**
 * The receiver may be null and goes to IntentExtrasKt unchanged; isPlayFromSearch calls a reader
 * of another name, isStartPlayback.
 */
fun Intent?.getUserQuery(): String? = IntentExtrasKt.getUserQuery(this)
fun Intent?.isPlayFromSearch(): Boolean = IntentExtrasKt.isStartPlayback(this)
