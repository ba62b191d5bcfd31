/*
 * Routes media-session events to the repository manager and pushes the results to listeners. Ad
 * cue points and track starts look up metadata for the queue item at queueIndex. Repository writes
 * and playback-state refreshes run on ioScope, while onMetadataChanged and ad broadcasts run on
 * mainScope. queue and queueIndex are checked before any lookup. Interactive ads are requested
 * through imaAdManager with two callbacks that set the ad metadata and the repeat mode, mirroring
 * the break and endbreak handling of cue points.
 */
package com.brirevio.playerComponents.interactive

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.brirevio.util.extensions.getVastUrl
import com.brirevio.util.extensions.launchWithLog

internal class MediaSessionCallback {

    inner class PlaybackCallback {

        /**
         * Does nothing when queueIndex is out of range or no metadata comes back for the event.
         * Otherwise the io and main launches run independently, so onMetadataChanged may happen
         * before or after the repository update.
         */
        private suspend fun adCuepointUpdate(event: String, extras: Bundle?) {
            if (!isValidIndexFrom(queueIndex, queue)) return

            val currentMediaItem: MediaSessionCompat.QueueItem = queue[queueIndex]
            repositoryManager.getMetadataForEvent(currentMediaItem, event, extras)?.let { metadata ->
                ioScope.launchWithLog {
                    // An ad_type of "break" writes the metadata with a false flag, and "endbreak"
                    // turns repeat mode off. Any other value, or null extras, skips the repository
                    // work but still reaches the main-scope launch.
                    if (extras?.getString("ad_type") == "break") {
                        repositoryManager.updateMetadata(false, metadata)
                        refreshPlaybackState()
                    } else if (extras?.getString("ad_type") == "endbreak") {
                        repositoryManager.setRepeatMode(false)
                        refreshPlaybackState()
                    }
                }

                mainScope.launchWithLog {
                    onMetadataChanged(metadata)
                    // The ad broadcast is sent only when extras exist, after listeners have seen
                    // the new metadata.
                    extras?.let { sendAdBroadcastFrom(it) }
                }
            }
        }

        private suspend fun trackStartUpdate(event: String) {
            // Playback is stopped before the index check, so it stops even when the queue index is
            // invalid and no metadata follows.
            repositoryManager.stopPlayback()
            if (!isValidIndexFrom(queueIndex, queue)) return
            val currentMediaItem: MediaSessionCompat.QueueItem = queue[queueIndex]
            // Unlike cue points, no extras are passed here and the repository is not updated; only
            // listeners are notified.
            repositoryManager.getMetadataForEvent(currentMediaItem, event)?.let { metadata ->
                mainScope.launchWithLog {
                    onMetadataChanged(metadata)
                }
            }
        }
    }

    /**
     * Handles the display of an interactive ad.
     *
     * Routes the pending media action, asks the [repositoryManager] for an ad to display and,
     * if it carries a VAST tag URL, requests the ad through the [imaAdManager].
     *
     * @param mediaAction The media action whose pending action is routed.
     */
    private suspend fun displayInteractiveAd(mediaAction: UpdateResults.MediaAction) {
        routeMediaAction(mediaAction.pendingMediaAction)
        // If no ad is returned, or its extras carry no VAST URL, nothing is requested.
        repositoryManager.handleDisplayAd()?.let {
            it.extras.getVastUrl()?.let { vastTagUrl ->
                imaAdManager.requestAds(
                    vastTagUrl,
                    {
                        // This callback stores the ad's metadata with a true flag; the next one
                        // turns repeat mode on. Both refresh playback state from ioScope.
                        ioScope.launchWithLog {
                            repositoryManager.updateMetadata(true, it.metadata)
                            playbackCallback.refreshPlaybackState()
                        }
                    },
                    {
                        ioScope.launchWithLog {
                            repositoryManager.setRepeatMode(true)
                            playbackCallback.refreshPlaybackState()
                        }
                    }
                )
            }
        }

        // Runs on every path, whether or not an ad was requested.
        setAdDisplayed(false)
    }

    /**
     * Handles changes in the currently playing media item.
     *
     * Passes the new current media item in the queue to the [repositoryManager].
     *
     * @param mediaItem The new media item that has become the current item in the queue. Can be null.
     */
    private suspend fun currentItemChanged(mediaItem: MediaSessionCompat.QueueItem?) {
        repositoryManager.onCurrentItemChanged(mediaItem)
    }

    /**
     * Handles preparation of playback from a given media ID.
     *
     * Asks the [repositoryManager] for the media to prepare for [mediaId] and hands it the
     * playback callback. If media is returned, the media session's queue is set up from it.
     *
     * @param mediaId The unique identifier of the media item to prepare.
     * @param extras  Optional extras bundle containing additional information for playback preparation.
     */
    private suspend fun prepareFromMediaId(mediaId: String, extras: Bundle?) {
        val mediaToPrepare = repositoryManager.getMediaToPrepare(mediaId, extras)
        // The callback is registered even when no media is returned, so later events still reach
        // playbackCallback.
        repositoryManager.setPlaybackCallback(playbackCallback)
        mediaToPrepare?.let {
            setupQueueFrom(it, extras)
        }
    }

    /**
     * Replaces the current media queue with the given media item and starts playback.
     *
     * This function performs the following actions:
     * 1. Reports a play command for the given metadata.
     * 2. Replaces the current queue of the playback with the provided media item.
     * 3. If focus is granted and playback should start on prepare, starts playback.
     *
     * @param mediaMetadata The metadata of the media item to be played.
     * @param mediaItem     The [MediaSessionCompat.QueueItem] representing the media to be played.
     * @param extras        Optional extras bundle containing dynamic parameters.
     */
    private fun replaceAndPlay(
        mediaMetadata: MediaMetadataCompat,
        mediaItem: MediaSessionCompat.QueueItem,
        extras: Bundle?
    ) {
        reportCommandFrom(PlayerController.PlaybackCommand.PLAY, mediaMetadata)
        // The queue is replaced even when playback does not start.
        playback.replaceQueue(mediaItem)
        // requestFocusFrom runs first, so when focus is refused the extras are never consulted and
        // playback stays prepared but not playing.
        if (requestFocusFrom() && willPlayOnPrepareFrom(extras)) {
            playback.play()
        }
    }
}
