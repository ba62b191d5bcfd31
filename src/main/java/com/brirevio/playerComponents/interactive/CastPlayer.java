/*
 * Implements PlayerCore on top of one remote media client, fetched once from the application's
 * cast context. It turns player commands into calls on that client, and turns client updates back
 * into PlaybackCallback notifications. Most playback commands are posted to a main-looper Handler,
 * while queue edits call the client directly and share one completion handler that reports the new
 * queue size. Updates flow back through RemoteMediaCallback, which rebuilds MediaMetadataCompat
 * from the keys toMediaQueueItem writes, and through toPlayerState, which remaps raw state codes.
 * The only listener is the PlaybackCallback last stored by dispatchCommand or setCallback, and
 * every notification path does nothing while it is null.
 */
package com.brirevio.playerComponents.interactive;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.WebImage;
import com.brirevio.BrirevioApplication;
import com.brirevio.playerComponents.interactive.MediaSessionCallback.PlaybackCallback;
import com.brirevio.util.extensions.MediaExtensionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.player.BasePlayer.PlaybackRate;

public final class CastPlayer implements PlayerCore {

    /**
     * The one client every method talks to; it is fetched in the constructor and never replaced,
     * so the instance stays bound to whatever the lookup chain returned at construction.
     */
    private final RemoteMediaClient remoteMediaClient;
    /**
     * Only skipPrevious, which unregisters it from the client, and stop2, which registers it,
     * hand this callback to the client, so its updates depend on those calls.
     */
    private final RemoteMediaClient.Callback remoteMediaCallback;
    /**
     * Last factor given to setPlaybackSpeed, starting at 1.0; getPlaybackSpeed returns this cached
     * value instead of asking the client.
     */
    private float playbackSpeed;
    /**
     * Listener for all outgoing notifications, written by dispatchCommand and setCallback and read
     * through getLastCommand; null means notifications are dropped.
     */
    private PlaybackCallback callback;
    /**
     * Shared completion handler for addQueueItem, addFirstQueueItem and both remove methods; each
     * completion reports the queue's item count, the value the queue helpers use as the item count, or -1 when
     * the client has no queue.
     */
    private final ResultCallback<RemoteMediaClient.MediaChannelResult> statusCallback;

    /**
     * Runs posted tasks on the main thread in posting order; skipPrevious clears every task still
     * pending.
     */
    private final Handler mainHandler;

    public CastPlayer(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        playbackSpeed = 1.0f;
        // Each result in this lookup chain is dereferenced directly, so construction expects every
        // step to return a value.
        CastContext castContext = CastContext.getSharedInstance(context.getApplicationContext());
        SessionManager sessionManager = castContext
            .getSessionManager();
        CastSession castSession = sessionManager
            .getCurrentCastSession();
        RemoteMediaClient client = castSession
            .getRemoteMediaClient();
        remoteMediaClient = client;
        remoteMediaCallback = new RemoteMediaCallback();
        statusCallback = new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
            @Override
            public final void onResult(RemoteMediaClient.MediaChannelResult result) {
                PlaybackCallback playbackCallback = getLastCommand();
                if (playbackCallback != null) {
                    MediaQueue queue = remoteMediaClient.getMediaQueue();
                    playbackCallback.onTimelineChanged(queue != null ? queue.getItemCount() : -1);
                }
            }
        };
    }

    // Maps the remote player state to the session's playback state codes.
    private int toPlayerState(int state) {
        // Codes 2 and 3 swap places, 4 becomes 6 and 1 stays 1; anything else, including 0 or an
        // unexpected code, becomes 0, so a raw 3 is reported as 2.
        int ret;
        switch (state) {
        case 1: {
            ret = 1;
            break;
        }

        case 2: {
            ret = 3;
            break;
        }

        case 3: {
            ret = 2;
            break;
        }

        case 4: {
            ret = 6;
            break;
        }

        default: {
            ret = 0;
        }
        }
        return ret;
    }

    /**
     * True for a missing or empty queue, so callers treat that as already at the start; otherwise
     * true only when a current item exists and its id equals the id at index 0.
     */
    private boolean isAtQueueStart() {
        MediaQueue queue = remoteMediaClient.getMediaQueue();

        if ((queue != null ? queue.getItemCount(): 0) > 0) {
            int firstItemId = queue.itemIdAtIndex(0);
            MediaQueueItem currentItem = remoteMediaClient.getCurrentItem();
            return currentItem != null && firstItemId == currentItem.getItemId();
        } else {
            return true;
        }
    }

    /**
     * Same test against the last index; the ids are boxed for Objects.equals, so a
     * missing current item compares against null and yields false.
     */
    private boolean isAtQueueEnd() {
        MediaQueue queue = remoteMediaClient.getMediaQueue();

        if (queue.getItemCount() > 0) {
            int lastItemId = queue.itemIdAtIndex(queue.getItemCount() - 1);
            MediaQueueItem currentItem = remoteMediaClient.getCurrentItem();
            return Objects.equals(lastItemId, currentItem != null ? currentItem.getItemId() : null);
        } else {
            return true;
        }
    }

    /**
     * Builds a load request whose queue holds exactly the one item produced by toMediaQueueItem;
     * replaceQueue is its only caller.
     */
    private MediaLoadRequestData buildLoadRequestData(MediaSessionCompat.QueueItem item) {
        MediaLoadRequestData.Builder requestBuilder = new MediaLoadRequestData.Builder();
        MediaQueueData.Builder queueBuilder = new MediaQueueData.Builder();

        queueBuilder.setItems(CollectionsKt.mutableListOf(
            new MediaQueueItem[]{
                this.toMediaQueueItem(item)
            }));
        Unit unused = Unit.INSTANCE;
        requestBuilder.setQueueData(queueBuilder.build());

        return requestBuilder.build();
    }

    private MediaQueueItem toMediaQueueItem(MediaSessionCompat.QueueItem item) {
        MediaDescriptionCompat description = item.getDescription();
        String contentId = MediaExtensionsKt.getStreamUrl(item);

        // The stream URL is the content id when present; otherwise description.getMediaUri() is stringified,
        // which gives the text "null" if that is also null.
        String resolvedContentId = contentId;
        if (contentId == null) {
            resolvedContentId = String.valueOf(description.getMediaUri());
        }

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(resolvedContentId);

        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);

        // String.valueOf turns a missing title or subtitle into the text "null" instead of leaving
        // the key out.
        metadata.putString("com.google.android.gms.cast.metadata.TITLE", String.valueOf(
            description.getTitle()));
        metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", String.valueOf(
            description.getSubtitle()));

        // An image entry is added only when the description has a non-null Uri;
        // RemoteMediaCallback later reads back only the first image.
        Uri uri = description.getIconUri();
        if (uri != null) {
            metadata.addImage(new WebImage(uri));
        }

        // Custom key read back by RemoteMediaCallback.onMetadataUpdated as the media id, so both places must use
        // the same string.
        metadata.putString("media_id", String.valueOf(description.getMediaId()));
        Long qDuration = MediaExtensionsKt.getQueueDuration(item);

        // The duration is narrowed to int, so values outside the int range wrap; a missing
        // duration is written as 0, and the same key is read back with getInt.
        metadata.putInt("android.media.metadata.DURATION", qDuration != null ? (int) qDuration.longValue()
            : 0);

        Unit unusedUnit = Unit.INSTANCE;
        mediaInfoBuilder.setMetadata(metadata);
        // Every item is declared with this one MIME type, whatever the stream behind it.
        mediaInfoBuilder.setContentType("audio/aac");

        Integer streamType;
        // Bundle.getInt returns 0 for an absent key, so a missing stream_type and missing extras
        // both end up as 0.
        Bundle extras = description.getExtras();
        if (extras != null) {
            streamType = extras.getInt("stream_type");
        } else {
            streamType = null;
        }

        mediaInfoBuilder.setStreamType(streamType != null ? streamType.intValue() : 0);

        MediaInfo info = mediaInfoBuilder.build();
            MediaQueueItem.Builder queueItemBuilder = new MediaQueueItem.Builder(
                info);

            // The queue duration is treated as milliseconds and truncated to whole seconds, so
            // 90500 becomes 90 and a missing value becomes 0.
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Long qDurationLong = MediaExtensionsKt.getQueueDuration(item);
            queueItemBuilder.setPlaybackDuration(unit.toSeconds(qDurationLong != null ? qDurationLong.longValue()
                : 0L));
            // Negative start positions are clamped, so -5.0 is sent as 0.0.
            queueItemBuilder.setStartTime(Math.max(MediaExtensionsKt.getStartPosition(description), 0.0D));
            MediaQueueItem queueItem = queueItemBuilder.build();

        return queueItem;
    }

    /**
     * Turns client updates into PlaybackCallback calls, reaching both the client and the listener
     * through the enclosing instance.
     */
    private final class RemoteMediaCallback extends RemoteMediaClient.Callback {

        public RemoteMediaCallback() {
        }

        @Override
        public void onMetadataUpdated() {
            // Metadata is not republished while the player state is 3, the raw code toPlayerState reports as 2;
            // a missing info, metadata or listener also ends the method quietly.
            if (remoteMediaClient.getPlayerState() != 3) {
                MediaInfo info = remoteMediaClient.getMediaInfo();
                if (info != null) {
                    MediaMetadata metadata = info.getMetadata();
                    if (metadata != null) {
                        PlaybackCallback playbackCallback = getLastCommand();
                        if (playbackCallback != null) {
                            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

                            builder.putString("android.media.metadata.DISPLAY_TITLE", metadata
                                .getString("com.google.android.gms.cast.metadata.TITLE"));
                            builder.putString("android.media.metadata.DISPLAY_SUBTITLE", metadata
                                .getString("com.google.android.gms.cast.metadata.SUBTITLE"));
                            // Only the first image becomes the album art URI; with no images, or
                            // no Uri on that image, the key is set to null.
                            List<WebImage> images = metadata.getImages();
                            String albumArtUri = null;
                            if (images != null) {
                                WebImage firstImage = CollectionsKt.firstOrNull(images);
                                if (firstImage != null) {
                                    Uri imageUri = firstImage.getUrl();
                                    if (imageUri != null) {
                                        albumArtUri = imageUri.toString();
                                    }
                                }
                            }

                            builder.putString("android.media.metadata.ALBUM_ART_URI", albumArtUri);
                            // These keys are the ones toMediaQueueItem writes, so title, subtitle,
                            // media id and duration survive the round trip through the client.
                            builder.putString("android.media.metadata.MEDIA_ID", metadata
                                .getString("media_id"));
                            builder.putLong("android.media.metadata.DURATION", metadata
                                .getInt("android.media.metadata.DURATION"));
                            Unit unused = Unit.INSTANCE;
                            playbackCallback.onMetadataChanged(builder.build());
                        }
                    }
                }
            }
        }

        @Override
        public void onStatusUpdated() {
            // Reports the remapped state, the approximate stream position and the status's
            // playback rate, falling back to 1.0 when there is no status.
            int state = toPlayerState(remoteMediaClient.getPlayerState());

            PlaybackCallback playbackCallback = getLastCommand();
            if (playbackCallback != null) {
                long position = remoteMediaClient.getApproximateStreamPosition();
                MediaStatus status = remoteMediaClient.getMediaStatus();
                playbackCallback.onPlaybackStateChanged(state, position, status != null ? (float) status.getPlaybackRate()
                    : 1.0F);
            }
        }

    }

    public static final Companion Companion = new Companion();

    @Override
    public MediaQueueItem getCastSession() {
        // The current item, the same value the queue helpers read.
        return remoteMediaClient.getCurrentItem();
    }

    @Override
    public long getDuration() {
        return remoteMediaClient.getStreamDuration();
    }

    @Override
    public void release() {
        skipPrevious();
    }

    @Override
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public PlaybackMetadata getPlaybackMetadata() {
        MediaStatus status;
        // Bundles the same three values RemoteMediaCallback.onStatusUpdated reports.
        return new PlaybackMetadata(remoteMediaClient.getApproximateStreamPosition(), toPlayerState(remoteMediaClient.getPlayerState()),
            (status = remoteMediaClient.getMediaStatus()) != null ? (float) status.getPlaybackRate() : 1.0F);
    }

    @Override
    public long getCurrentPosition() {
        return remoteMediaClient.getApproximateStreamPosition();
    }

    @Override
    public int getState() {
        // Returns the raw player state without toPlayerState, so it differs from the state in
        // getPlaybackMetadata: a raw 2 here is 3 there.
        return remoteMediaClient.getPlayerState();
    }

    @Override
    public void dispatchCommand(PlaybackCallback command) {
        // Only stores the listener; no command is executed.
        setCallback(command);
    }

    @Override
    public void stop2() {
        // Leaves tasks already posted to mainHandler in place, unlike skipPrevious.
        remoteMediaClient.registerCallback(remoteMediaCallback);
    }

    @Override
    public void pause() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                remoteMediaClient.pause();
            }
        });
    }

    @Override
    public void seekTo(final long pos) {
        // Collects the playback duration of every queue item in queue order, using 0 for an index that has no item.
        MediaQueue queue = remoteMediaClient.getMediaQueue();
        int[] itemIds = queue.getItemIds();
        List<Long> durations = new ArrayList<>(itemIds.length);

        for (int itemId : itemIds) {
            int itemIndex = remoteMediaClient.getMediaQueue().indexOfItemWithId(itemId);
            MediaQueueItem itemMedia = remoteMediaClient.getMediaQueue().getItemAtIndex(itemIndex);
            durations.add(itemMedia != null ? (long) itemMedia.getPlaybackDuration()
                : 0L);
        }

        // Running totals: the end time of each item within the whole queue.
        List<Long> listOfDurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(durations, 10));
        for (int i = 0; i < durations.size(); i++) {
            // Each total covers indices 0 through i, so values 30, 40 and 50 give 30, 70 and 120.
            listOfDurations.add(CollectionsKt.sumOfLong(CollectionsKt.slice(durations, new kotlin.ranges.IntRange(0, i))));
        }

        int foundIndex = -1;
        // The iterator walks forward from the start; after next(), previousIndex() is the index
        // of the element just returned, and foundIndex stays -1 when pos is not below any total.
        ListIterator<Long> iterator = listOfDurations.listIterator();
        while (iterator.hasNext()) {
            if (pos < TimeUnit.SECONDS.toMillis(iterator.next())) {
                foundIndex = iterator.previousIndex();
                break;
            }
        }
        if (foundIndex < 0) {
            return;
        }
        final int targetIndex = foundIndex;
        final long itemStart = targetIndex > 0
            ? TimeUnit.SECONDS.toMillis(listOfDurations.get(targetIndex - 1)) : 0L;

        // The queue item id and the seek value are looked up again at targetIndex when the task
        // runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                RemoteMediaClient client = remoteMediaClient;
                int queueItemId = remoteMediaClient.getMediaQueue().itemIdAtIndex(targetIndex);

                MediaQueueItem targetItem = remoteMediaClient.getMediaQueue()
                    .getItemAtIndex(targetIndex);
                long seekPosition = targetItem != null ? pos - itemStart
                    : 0L;
                client.queueJumpToItem(queueItemId, seekPosition, null);
            }
        });
    }

    @Override
    public void play(final MediaMetadataCompat metadata) {
        // Inside one posted task, the listener receives the given metadata before play() is called on
        // the client.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                PlaybackCallback playbackCallback = getLastCommand();
                if (playbackCallback != null) {
                    playbackCallback.onMetadataChanged(metadata);
                }

                remoteMediaClient.play();
            }
        });
    }

    @Override
    public void prepare() {
        // Makes no client call; it only forwards to the listener's skipToNextTrack and does
        // nothing without a listener.
        PlaybackCallback playbackCallback = this.getLastCommand();
        if (playbackCallback != null) {
            playbackCallback.skipToNextTrack();
        }
    }

    @Override
    public void skipPrevious() {
        // After unregistering remoteMediaCallback, it drops every task still queued on mainHandler,
        // including pending pause, seek, play, stop or queue-replacement posts.
        remoteMediaClient.unregisterCallback(remoteMediaCallback);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPlaybackSpeed(PlaybackRate playbackSpeed) {
        // The cached factor and the client call both happen immediately on the calling thread, not
        // through mainHandler.
        this.playbackSpeed = playbackSpeed.getPlaybackSpeedFactor();
        remoteMediaClient.setPlaybackRate(playbackSpeed.getPlaybackSpeedFactor());
    }

    @Override
    public void seekToStart(final long pos) {
        // Adds pos to the stream position and compares the sum with the current item's duration converted from seconds
        // to milliseconds; for example, 100000 plus 30000 is 130000, which exceeds 120 seconds
        // (120000), so skipToNextTrack runs instead of a seek. Nothing happens when there is no
        // current item.
        if (this.remoteMediaClient.getCurrentItem() != null) {
            final long position = this.remoteMediaClient.getApproximateStreamPosition() + pos;
            TimeUnit unit = TimeUnit.SECONDS;
            MediaQueueItem currentItem = this.remoteMediaClient.getCurrentItem();
            if (position > unit.toMillis((long) currentItem.getPlaybackDuration())) {
                PlaybackCallback playbackCallback = this.getLastCommand();
                if (playbackCallback != null) {
                    playbackCallback.skipToNextTrack();
                }
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        RemoteMediaClient client = remoteMediaClient;
                        MediaSeekOptions.Builder seekBuilder = new MediaSeekOptions.Builder();

                        // The seek target is the summed position captured before posting, not pos
                        // alone.
                        seekBuilder.setPosition(position);
                        Unit unused = Unit.INSTANCE;
                        client.seek(seekBuilder.build());
                    }
                });
            }
        }
    }

    @Override
    public void replaceQueue(final MediaSessionCompat.QueueItem queueItem) {
        // On the main thread it loads a one-item request. If the client returns a pending result,
        // its completion reapplies the rate from BrirevioApplication, not the cached
        // playbackSpeed, then reports the queue size or -1 as statusCallback does.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                PendingResult pendingResult = remoteMediaClient
                    .load(buildLoadRequestData(queueItem));
                if (pendingResult != null) {
                    pendingResult
                        .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                            @Override
                            public final void onResult(RemoteMediaClient.MediaChannelResult result) {
                                remoteMediaClient
                                    .setPlaybackRate(BrirevioApplication.Companion.getPlaybackRate()
                                        .getPlaybackSpeedFactor());

                                PlaybackCallback playbackCallback = getLastCommand();
                                if (playbackCallback != null) {
                                    MediaQueue queue = remoteMediaClient.getMediaQueue();
                                    playbackCallback.onTimelineChanged(queue != null ? queue.getItemCount()
                                        : -1);
                                }
                            }
                        });
                }
            }
        });
    }

    @Override
    public void addQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // Converts the item and sends it on the calling thread with a null extra argument; the
        // result goes to statusCallback.
        this.remoteMediaClient.queueAppendItem(this.toMediaQueueItem(queueItem), null)
            .setResultCallback(this.statusCallback);
    }

    @Override
    public void removeFirstQueueItem() {
        // Removes by the id at index 0, and statusCallback then reports the new size.
        int firstItemId = this.remoteMediaClient.getMediaQueue().itemIdAtIndex(0);
        this.remoteMediaClient.queueRemoveItem(firstItemId, null)
            .setResultCallback(this.statusCallback);
    }

    @Override
    public void removeLastQueueItem() {
        MediaQueue queue = remoteMediaClient.getMediaQueue();
        MediaQueue queueForCount = remoteMediaClient.getMediaQueue();
        // The id at the last index is removed, with count and id read from separate queue reads.
        int lastItemId = queue.itemIdAtIndex(queueForCount.getItemCount() - 1);
        remoteMediaClient.queueRemoveItem(lastItemId, null)
            .setResultCallback(this.statusCallback);
    }

    @Override
    public void addFirstQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // The anchor id is the id at index 0; when that id is 0 and a current item exists, the
        // current item's id is used instead, so a first id of 0 with a current id of 7 gives 7.
        int firstItemId = remoteMediaClient.getMediaQueue().itemIdAtIndex(0);
        MediaQueueItem currentItem = remoteMediaClient.getCurrentItem();
        if (currentItem != null && firstItemId == 0) {
            firstItemId = currentItem.getItemId();
        }

        remoteMediaClient.queueInsertItems(new MediaQueueItem[]{this.toMediaQueueItem(queueItem)}, firstItemId, null)
            .setResultCallback(this.statusCallback);
    }

    @Override
    public void stop() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Tasks posted earlier run before this one.
                remoteMediaClient.stop();
            }
        });
    }

    @Override
    public void skipToQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // Ignores its argument: when the current item is not the first, it calls queuePrev with the
        // empty NextResultCallback, and it does nothing at the start or on an empty queue.
        if (!this.isAtQueueStart()) {
            remoteMediaClient.queuePrev(null)
                .setResultCallback(NextResultCallback.INSTANCE);
        }
    }

    @Override
    public MediaSessionCallback.PlaybackCallback getLastCommand() {
        return this.callback;
    }

    public void setCallback(PlaybackCallback playbackCallback) {
        this.callback = playbackCallback;
    }

    @Override
    public void skipNext() {
        // Makes no client call; it forwards to the listener's handlePendingSeek when one is set.
        PlaybackCallback playbackCallback = this.getLastCommand();
        if (playbackCallback != null) {
            playbackCallback.handlePendingSeek();
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        // The muted stream volume is 0.2, not 0, and unmuting always restores 1.0 rather than
        // any earlier value.
        this.remoteMediaClient.setStreamVolume(isMuted ? 0.2F : 1.0F);
    }

    @Override
    public void seekRelative(final long offset) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Builds the seek request from offset alone; unlike seekToStart, no stream position is
                // added.
                RemoteMediaClient client = remoteMediaClient;
                MediaSeekOptions.Builder seekBuilder = new MediaSeekOptions.Builder();

                seekBuilder.setPosition(offset);
                Unit unused = Unit.INSTANCE;
                client.seek(seekBuilder.build());
            }
        });
    }

    @Override
    public void prepareFromQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // Ignores its argument: unless the current item is the last, it calls queueNext with the
        // empty PreviousResultCallback.
        if (!this.isAtQueueEnd()) {
            remoteMediaClient.queueNext(null)
                .setResultCallback(PreviousResultCallback.INSTANCE);
        }
    }

    /**
     * Empty holder with a private constructor; the only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
