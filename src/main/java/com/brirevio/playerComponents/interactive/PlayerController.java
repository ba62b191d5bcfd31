/*
 * Declares what a media-session player controller offers: queue handling, metadata loading,
 * transport commands, seeking and skipping. Many of these return a MediaAction describing what the
 * caller should do next. Methods that take a Continuation deliver their result through it.
 * PlayerControllerDefaults supplies stock bodies that receive the controller as $this, so an
 * implementation can forward to them for the operations it does not customise. Those defaults keep
 * no state and mostly return a no-op action or null.
 */
package com.brirevio.playerComponents.interactive;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.PlaybackStateCompat.CustomAction;

import com.brirevio.playerComponents.mediaaction.MediaAction;
import com.brirevio.playerComponents.metadata.RadioMetadata;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface PlayerController {
    /**
     * Adds queueItem to the queue; completion is reported through continuation.
     */
    Object addToQueue(QueueItem queueItem, Continuation<? super Unit> continuation);

    void executeCommand(PlaybackCommand playbackCommand, MediaMetadataCompat mediaMetadataCompat);

    void stopPlayback();

    void resetPlayer();

    MediaAction getActiveState();

    Object getCurrentState(Continuation<? super MediaAction> continuation);

    List<CustomAction> getCustomActions();

    MediaAction getNextState();

    MediaAction getPreviousState();

    MediaAction getStateForIndex(int index);

    void handleCommand(MediaSessionCallback.PlaybackCallback operation);

    MediaAction incrementIndex(int index, int sign);

    void notifyPlaybackChanged(boolean isPlaying, MediaMetadataCompat mediaMetadataCompat);

    /**
     * Computes a position from an index, a flag, two int values and the Application; the boxed
     * Long allows a null result.
     */
    Long calculatePosition(int index, boolean flag, int firstValue, int secondValue, Application app);

    /**
     * Produces a MediaToPrepareModel for mediaId and extras: the queue, the item to prepare and
     * that item's index.
     */
    Object fetchMetadata(String mediaId, Bundle extras, Continuation<? super MediaToPrepareModel> continuation);

    MediaAction onCustomAction(String action, Bundle extras, MediaMetadataCompat mediaMetadataCompat);

    MediaAction onPause();

    MediaAction onPlay();

    Object loadMetadata(QueueItem queueItem, String mediaId, Bundle extras, Continuation<? super MediaMetadataCompat> continuation);

    QueueItemUpdateModel prepareQueue(List<QueueItem> queue, int currentIndex);

    Object resolveMetadata(QueueItem queueItem, Continuation<? super MediaMetadataCompat> continuation);

    Object resolveNextItem(PlaybackStateCompat playbackState, QueueItem queueItem, Continuation<? super QueueItem> continuation);

    Object replaceItem(QueueItem queueItem, String mediaId, Continuation<? super QueueItem> continuation);

    MediaAction seekRelative(long position);

    MediaAction seekToPosition(long position);

    MediaAction seekToTime(long time);

    void setPlaybackEnabled(boolean isPlaybackEnabled);

    void setMediaSource(String mediaSource, String metadata);

    void setQueue(List<QueueItem> queueItem);

    void setShuffle(boolean shuffleEnabled);

    MediaAction skipBy(long offset, int direction);

    MediaAction skipToIndex(int index);

    MediaAction skipToSegment(int direction);

    void updateMetadata(RadioMetadata metadata);

    void updateQueue(List<QueueItem> queue);

    void selectStation(int stationId, String callerId);

    void prepareNext();

    /**
     * Commands accepted by executeCommand, together with the metadata they apply to.
     */
    enum PlaybackCommand {
        PLAY,
        PAUSE,
        STOP,
        SEEK,
        FFWD,
        RWND,
        SKIP_FWD,
        SKIP_PREV
    }

    /**
     * Constant names are lower camel case, so valueOf lookups must use that exact spelling.
     */
    enum SkipMode {
        skipBackStation,
        skipForwardStation,
        skipBackSegment,
        skipForwardSegment,
    }

    /**
     * Stock method bodies that ignore $this. Apart from the non-null checks noted below, they
     * ignore their other arguments as well.
     */
    final class PlayerControllerDefaults {
        public static MediaAction getActiveState(PlayerController $this) {
            return MediaAction.Companion.createNoAction();
        }

        public static List<CustomAction> getCustomActions(PlayerController $this) {
            return CollectionsKt.emptyList();
        }

        /**
         * The default does nothing, so playback changes are ignored.
         */
        public static void notifyPlaybackChanged(PlayerController $this, boolean isPlaying, MediaMetadataCompat metadata) {
        }

        /**
         * The default only rejects a null metadata argument and otherwise does nothing.
         */
        public static void updateMetadata(PlayerController $this, RadioMetadata metadata) {
            Intrinsics.checkNotNullParameter(metadata, "metadata");
        }

        public static void resetPlayer(PlayerController $this) {

        }

        public static void stopPlayback(PlayerController $this) {

        }

        /**
         * The default handles no custom action: action must be non-null, and the result is always
         * a no-op action.
         */
        public static MediaAction onCustomAction(PlayerController $this, String action, Bundle bundle, MediaMetadataCompat mediaMetadataCompat) {
            Intrinsics.checkNotNullParameter(action, "action");
            return MediaAction.Companion.createNoAction();
        }

        public static MediaAction onPause(PlayerController $this) {
            return MediaAction.Companion.createPause();
        }

        public static MediaAction onPlay(PlayerController $this) {
            return MediaAction.Companion.createPlay();
        }

        /**
         * The default returns null at once instead of metadata and never uses continuation.
         */
        public static Object resolveMetadata(PlayerController $this, QueueItem queueItem, Continuation<? super MediaMetadataCompat> continuation) {
            return null;
        }

        public static Object getCurrentState(PlayerController $this, Continuation<? super MediaAction> continuation) {
            return null;
        }

        /**
         * The default ignores direction and always asks to skip to the previous item.
         */
        public static MediaAction skipToSegment(PlayerController $this, int direction) {
            // Mask 1 leaves the argument at its declared default.
            return MediaAction.Companion.createSkipToPrev$default(MediaAction.Companion, null, 1, null);
        }

        /**
         * Treats position as a delta within the current media source, not as an absolute position.
         */
        public static MediaAction seekToPosition(PlayerController $this, long position) {
            return MediaAction.Companion.createSeekDeltaWithinMediaSource(position);
        }

        public static void setQueue(PlayerController $this, List<QueueItem> queueItem) {
            Intrinsics.checkNotNullParameter(queueItem, "queueItem");
        }

        /**
         * The default next state is a stop, so a controller without its own queue logic ends
         * playback here.
         */
        public static MediaAction getNextState(PlayerController $this) {
            return MediaAction.Companion.createStop();
        }

        /**
         * The default maps any index to a skip-to-next action carrying that index.
         */
        public static MediaAction getStateForIndex(PlayerController $this, int index) {
            return MediaAction.Companion.createSkipToNext(index);
        }

        public static void updateQueue(PlayerController $this, List<QueueItem> queue) {
            Intrinsics.checkNotNullParameter(queue, "queue");
        }

        /**
         * The default skipToIndex does nothing, and skipBy below behaves the same for any offset
         * or direction.
         */
        public static MediaAction skipToIndex(PlayerController $this, int index) {
            return MediaAction.Companion.createNoAction();
        }

        public static MediaAction skipBy(PlayerController $this, long offset, int direction) {
            return MediaAction.Companion.createNoAction();
        }

        public static void setShuffle(PlayerController $this, boolean shuffleEnabled) {
        }

        /**
         * Like resolveMetadata, this returns null immediately without loading anything.
         */
        public static Object loadMetadata(PlayerController $this, QueueItem queueItem, String mediaId, Bundle extras, Continuation<? super MediaMetadataCompat> continuation) {
            return null;
        }

        /**
         * The default ignores index and sign and returns a plain increment-queue-index action.
         */
        public static MediaAction incrementIndex(PlayerController $this, int index, int sign) {
            return MediaAction.Companion.createIncrementQueueIndex();
        }
    }
}
