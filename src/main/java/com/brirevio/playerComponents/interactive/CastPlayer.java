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
import com.google.android.gms.cast.framework.q;
import com.google.android.gms.cast.p;
import com.brirevio.BrirevioApplication;
import com.brirevio.playerComponents.interactive.MediaSessionCallback.PlaybackCallback;
import com.brirevio.util.extensions.MediaExtensionsKt;

import j.c0;
import j.e0.o_2;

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
    private final com.google.android.gms.cast.framework.media.h_2 remoteMediaClient;
    /**
     * Only skipPrevious, which passes it to the client's R method, and stop2, which passes it to
     * E, hand this callback to the client, so its updates depend on those calls.
     */
    private final com.google.android.gms.cast.framework.media.h_2.a remoteMediaCallback;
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
     * completion reports queue.d(), the value the queue helpers use as the item count, or -1 when
     * the client has no queue.
     */
    private final com.google.android.gms.common.api.l_2<com.google.android.gms.cast.framework.media.h_2.c_2> statusCallback;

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
        com.google.android.gms.cast.framework.b_2 castContext = com.google.android.gms.cast.framework.b_2.g(context.getApplicationContext());
        q sessionManager = castContext
            .e();
        com.google.android.gms.cast.framework.d_2 castSession = sessionManager
            .e();
        com.google.android.gms.cast.framework.media.h_2 client = castSession
            .n();
        remoteMediaClient = client;
        remoteMediaCallback = new RemoteMediaCallback();
        statusCallback = new com.google.android.gms.common.api.l_2<com.google.android.gms.cast.framework.media.h_2.c_2>() {
            @Override
            public final void a(com.google.android.gms.cast.framework.media.h_2.c_2 result) {
                PlaybackCallback playbackCallback = getLastCommand();
                if (playbackCallback != null) {
                    com.google.android.gms.cast.framework.media.d_2 queue = remoteMediaClient.h();
                    playbackCallback.onTimelineChanged(queue != null ? queue.d() : -1);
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
     * true only when a current item exists and its C() id equals the id at index 0.
     */
    private boolean isAtQueueStart() {
        com.google.android.gms.cast.framework.media.d_2 queue = remoteMediaClient.h();

        if ((queue != null ? queue.d(): 0) > 0) {
            int firstItemId = queue.g(0);
            com.google.android.gms.cast.n_2 currentItem = remoteMediaClient.d();
            return currentItem != null && firstItemId == currentItem.C();
        } else {
            return true;
        }
    }

    /**
     * Same test against the last index, d() - 1; the ids are boxed for Objects.equals, so a
     * missing current item compares against null and yields false.
     */
    private boolean isAtQueueEnd() {
        com.google.android.gms.cast.framework.media.d_2 queue = remoteMediaClient.h();

        if (queue.d() > 0) {
            int lastItemId = queue.g(queue.d() - 1);
            com.google.android.gms.cast.n_2 currentItem = remoteMediaClient.d();
            return Objects.equals(lastItemId, currentItem != null ? currentItem.C() : null);
        } else {
            return true;
        }
    }

    /**
     * Builds a load request whose queue holds exactly the one item produced by toMediaQueueItem;
     * replaceQueue is its only caller.
     */
    private com.google.android.gms.cast.j_2 buildLoadRequestData(MediaSessionCompat.QueueItem item) {
        com.google.android.gms.cast.j_2.a requestBuilder = new com.google.android.gms.cast.j_2.a();
        com.google.android.gms.cast.m_2.a queueBuilder = new com.google.android.gms.cast.m_2.a();

        queueBuilder.b(o_2.m(
            new com.google.android.gms.cast.n_2[]{
                this.toMediaQueueItem(item)
            }));
        c0 unused = c0.a;
        requestBuilder.b(queueBuilder.a());

        com.google.android.gms.cast.j_2 requestData = requestBuilder.a();
        return requestData;
    }

    private com.google.android.gms.cast.n_2 toMediaQueueItem(MediaSessionCompat.QueueItem item) {
        MediaDescriptionCompat description = item.c();
        String contentId = MediaExtensionsKt.getStreamUrl(item);

        // The stream URL is the content id when present; otherwise description.g() is stringified,
        // which gives the text "null" if that is also null.
        String resolvedContentId = contentId;
        if (contentId == null) {
            resolvedContentId = String.valueOf(description.g());
        }

        MediaInfo.a mediaInfoBuilder = new MediaInfo.a(resolvedContentId);

        com.google.android.gms.cast.k_2 metadata = new com.google.android.gms.cast.k_2(0);

        // String.valueOf turns a missing title or subtitle into the text "null" instead of leaving
        // the key out.
        metadata.Y("com.google.android.gms.cast.metadata.TITLE", String.valueOf(
            description.i()));
        metadata.Y("com.google.android.gms.cast.metadata.SUBTITLE", String.valueOf(
            description.h()));

        // An image entry is added only when the description has a non-null Uri;
        // RemoteMediaCallback later reads back only the first image.
        Uri uri = description.d();
        if (uri != null) {
            metadata.z(new com.google.android.gms.common.o.a(uri));
        }

        // Custom key read back by RemoteMediaCallback.c as the media id, so both places must use
        // the same string.
        metadata.Y("media_id", String.valueOf(description.f()));
        Long qDuration = MediaExtensionsKt.getQueueDuration(item);

        // The duration is narrowed to int, so values outside the int range wrap; a missing
        // duration is written as 0, and the same key is read back with C.
        metadata.X("android.media.metadata.DURATION", qDuration != null ? (int) qDuration.longValue()
            : 0);

        c0 unusedUnit = c0.a;
        mediaInfoBuilder.c(metadata);
        // Every item is declared with this one MIME type, whatever the stream behind it.
        mediaInfoBuilder.b("audio/aac");

        Integer streamType;
        // Bundle.getInt returns 0 for an absent key, so a missing stream_type and missing extras
        // both end up as 0.
        Bundle extras = description.b();
        if (extras != null) {
            streamType = extras.getInt("stream_type");
        } else {
            streamType = null;
        }

        mediaInfoBuilder.d(streamType != null ? streamType.intValue() : 0);

        MediaInfo info = mediaInfoBuilder.a();
            com.google.android.gms.cast.n_2.a queueItemBuilder = new com.google.android.gms.cast.n_2.a(
                info);

            // The queue duration is treated as milliseconds and truncated to whole seconds, so
            // 90500 becomes 90 and a missing value becomes 0.
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Long qDurationLong = MediaExtensionsKt.getQueueDuration(item);
            queueItemBuilder.b(unit.toSeconds(qDurationLong != null ? qDurationLong.longValue()
                : 0L));
            // Negative start positions are clamped, so -5.0 is sent as 0.0.
            queueItemBuilder.c(Math.max(MediaExtensionsKt.getStartPosition(description), 0.0D));
            com.google.android.gms.cast.n_2 queueItem = queueItemBuilder.a();

        return queueItem;
    }

    /**
     * Turns client updates into PlaybackCallback calls, reaching both the client and the listener
     * through the enclosing instance.
     */
    private final class RemoteMediaCallback extends com.google.android.gms.cast.framework.media.h_2.a {

        public RemoteMediaCallback() {
        }

        @Override
        public void c() {
            // Metadata is not republished while k() is 3, the raw code toPlayerState reports as 2;
            // a missing info, metadata or listener also ends the method quietly.
            if (remoteMediaClient.k() != 3) {
                MediaInfo info = remoteMediaClient.g();
                if (info != null) {
                    com.google.android.gms.cast.k_2 metadata = info.X();
                    if (metadata != null) {
                        PlaybackCallback playbackCallback = getLastCommand();
                        if (playbackCallback != null) {
                            MediaMetadataCompat.b_2 builder = new MediaMetadataCompat.b_2();

                            builder.d("android.media.metadata.DISPLAY_TITLE", metadata
                                .V("com.google.android.gms.cast.metadata.TITLE"));
                            builder.d("android.media.metadata.DISPLAY_SUBTITLE", metadata
                                .V("com.google.android.gms.cast.metadata.SUBTITLE"));
                            // Only the first image becomes the album art URI; with no images, or
                            // no Uri on that image, the key is set to null.
                            List<com.google.android.gms.common.o.a> images = metadata.B();
                            String albumArtUri = null;
                            if (images != null) {
                                com.google.android.gms.common.o.a firstImage = o_2.d0(images);
                                if (firstImage != null) {
                                    Uri imageUri = firstImage.A();
                                    if (imageUri != null) {
                                        albumArtUri = imageUri.toString();
                                    }
                                }
                            }

                            builder.d("android.media.metadata.ALBUM_ART_URI", albumArtUri);
                            // These keys are the ones toMediaQueueItem writes, so title, subtitle,
                            // media id and duration survive the round trip through the client.
                            builder.d("android.media.metadata.MEDIA_ID", metadata
                                .V("media_id"));
                            builder.c("android.media.metadata.DURATION", metadata
                                .C("android.media.metadata.DURATION"));
                            c0 unused = c0.a;
                            playbackCallback.onMetadataChanged(builder.a());
                        }
                    }
                }
            }
        }

        @Override
        public void g() {
            // Reports the remapped state, the client's c() value and the Z() speed from i(),
            // falling back to 1.0 when i() is null.
            int state = toPlayerState(remoteMediaClient.k());

            PlaybackCallback playbackCallback = getLastCommand();
            if (playbackCallback != null) {
                long position = remoteMediaClient.c();
                p status = remoteMediaClient.i();
                playbackCallback.onPlaybackStateChanged(state, position, status != null ? (float) status.Z()
                    : 1.0F);
            }
        }

    }

    public static final Companion Companion = new Companion();

    @Override
    public com.google.android.gms.cast.n_2 getCastSession() {
        // Returns d(), the same value the queue helpers treat as the current item.
        return remoteMediaClient.d();
    }

    @Override
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public PlaybackMetadata getPlaybackMetadata() {
        p status;
        // Bundles the same three values RemoteMediaCallback.g reports: c(), the remapped state,
        // and the Z() speed or 1.0.
        return new PlaybackMetadata(remoteMediaClient.c(), toPlayerState(remoteMediaClient.k()),
            (status = remoteMediaClient.i()) != null ? (float) status.Z() : 1.0F);
    }

    @Override
    public long getCurrentPosition() {
        return remoteMediaClient.c();
    }

    @Override
    public int getState() {
        // Returns the raw k() code without toPlayerState, so it differs from the state in
        // getPlaybackMetadata: a raw 2 here is 3 there.
        return remoteMediaClient.k();
    }

    @Override
    public void dispatchCommand(PlaybackCallback command) {
        // Only stores the listener; no command is executed.
        setCallback(command);
    }

    @Override
    public void stop2() {
        // Leaves tasks already posted to mainHandler in place, unlike skipPrevious.
        remoteMediaClient.E(remoteMediaCallback);
    }

    @Override
    public void pause() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                remoteMediaClient.u();
            }
        });
    }

    @Override
    public void seekTo(final long pos) {
        // Collects V() for every queue item in queue order, using 0 for an index that has no item.
        com.google.android.gms.cast.framework.media.d_2 queue = remoteMediaClient.h();
        int[] itemIds = queue.e();
        List<Long> durations = new ArrayList<>(itemIds.length);

        for (int itemId : itemIds) {
            int itemIndex = remoteMediaClient.h().f(itemId);
            com.google.android.gms.cast.n_2 itemMedia = remoteMediaClient.h().b(itemIndex);
            durations.add(itemMedia != null ? (long) itemMedia.V()
                : 0L);
        }

        // Running totals: the end time of each item within the whole queue.
        List<Long> listOfDurations = new ArrayList<>(o_2.r(durations, 10));
        for (int i = 0; i < durations.size(); i++) {
            // Each total covers indices 0 through i, so values 30, 40 and 50 give 30, 70 and 120.
            listOfDurations.add(o_2.L0(o_2.G0(durations, new j.n0.c_2(0, i))));
        }

        int foundIndex = -1;
        // The iterator starts past the end and walks backward; after previous(), nextIndex() is
        // the index of the element just returned, and foundIndex stays -1 when pos is not below
        // any total.
        ListIterator<Long> iterator = listOfDurations.listIterator(listOfDurations.size());
        while (iterator.hasPrevious()) {
            if (pos < iterator.previous()) {
                foundIndex = iterator.nextIndex();
                break;
            }
        }
        final int targetIndex = foundIndex;

        // The queue item id and the seek value are looked up again at targetIndex when the task
        // runs on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                com.google.android.gms.cast.framework.media.h_2 client = remoteMediaClient;
                int queueItemId = remoteMediaClient.h().g(targetIndex);

                com.google.android.gms.cast.n_2 targetItem = remoteMediaClient.h()
                    .b(targetIndex);
                long seekPosition = targetItem != null ? (long) targetItem.V()
                    : 0L - pos;
                client.A(queueItemId, seekPosition, null);
            }
        });
    }

    @Override
    public void play(final MediaMetadataCompat metadata) {
        // Inside one posted task, the listener receives the given metadata before w() is called on
        // the client.
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                PlaybackCallback playbackCallback = getLastCommand();
                if (playbackCallback != null) {
                    playbackCallback.onMetadataChanged(metadata);
                }

                remoteMediaClient.w();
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
        // After passing remoteMediaCallback to R, it drops every task still queued on mainHandler,
        // including pending pause, seek, play, stop or queue-replacement posts.
        remoteMediaClient.R(remoteMediaCallback);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPlaybackSpeed(PlaybackRate playbackSpeed) {
        // The cached factor and the client call both happen immediately on the calling thread, not
        // through mainHandler.
        this.playbackSpeed = playbackSpeed.getPlaybackSpeedFactor();
        remoteMediaClient.K(playbackSpeed.getPlaybackSpeedFactor());
    }

    @Override
    public void seekToStart(final long pos) {
        // Adds pos to c() and compares the sum with the current item's V() converted from seconds
        // to milliseconds; for example, 100000 plus 30000 is 130000, which exceeds 120 seconds
        // (120000), so skipToNextTrack runs instead of a seek. Nothing happens when there is no
        // current item.
        if (this.remoteMediaClient.d() != null) {
            final long position = this.remoteMediaClient.c() + pos;
            TimeUnit unit = TimeUnit.SECONDS;
            com.google.android.gms.cast.n_2 currentItem = this.remoteMediaClient.d();
            if (position > unit.toMillis((long) currentItem.V())) {
                PlaybackCallback playbackCallback = this.getLastCommand();
                if (playbackCallback != null) {
                    playbackCallback.skipToNextTrack();
                }
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        com.google.android.gms.cast.framework.media.h_2 client = remoteMediaClient;
                        com.google.android.gms.cast.o_2.a seekBuilder = new com.google.android.gms.cast.o_2.a();

                        // The seek target is the summed position captured before posting, not pos
                        // alone.
                        seekBuilder.c(position);
                        c0 unused = c0.a;
                        client.J(seekBuilder.a());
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
                com.google.android.gms.common.api.g_2 pendingResult = remoteMediaClient
                    .t(buildLoadRequestData(queueItem));
                if (pendingResult != null) {
                    pendingResult
                        .c(new com.google.android.gms.common.api.l_2<com.google.android.gms.cast.framework.media.h_2.c_2>() {
                            @Override
                            public final void a(com.google.android.gms.cast.framework.media.h_2.c_2 result) {
                                remoteMediaClient
                                    .K(BrirevioApplication.Companion.getPlaybackRate()
                                        .getPlaybackSpeedFactor());

                                PlaybackCallback playbackCallback = getLastCommand();
                                if (playbackCallback != null) {
                                    com.google.android.gms.cast.framework.media.d_2 queue = remoteMediaClient.h();
                                    playbackCallback.onTimelineChanged(queue != null ? queue.d()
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
        this.remoteMediaClient.y(this.toMediaQueueItem(queueItem), null)
            .c(this.statusCallback);
    }

    @Override
    public void removeFirstQueueItem() {
        // Removes by the id at index 0, and statusCallback then reports the new size.
        int firstItemId = this.remoteMediaClient.h().g(0);
        this.remoteMediaClient.D(firstItemId, null)
            .c(this.statusCallback);
    }

    @Override
    public void removeLastQueueItem() {
        com.google.android.gms.cast.framework.media.d_2 queue = remoteMediaClient.h();
        com.google.android.gms.cast.framework.media.d_2 queueForCount = remoteMediaClient.h();
        // The id at index d() - 1 is removed, with count and id read from separate h() calls.
        int lastItemId = queue.g(queueForCount.d() - 1);
        remoteMediaClient.D(lastItemId, null)
            .c(this.statusCallback);
    }

    @Override
    public void addFirstQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // The anchor id is the id at index 0; when that id is 0 and a current item exists, the
        // current item's C() id is used instead, so g(0) of 0 with a current id of 7 gives 7.
        int firstItemId = remoteMediaClient.h().g(0);
        com.google.android.gms.cast.n_2 currentItem = remoteMediaClient.d();
        if (currentItem != null && firstItemId == 0) {
            firstItemId = currentItem.C();
        }

        remoteMediaClient.z(new com.google.android.gms.cast.n_2[]{this.toMediaQueueItem(queueItem)}, firstItemId, null)
            .c(this.statusCallback);
    }

    @Override
    public void stop() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Tasks posted earlier run before this one.
                remoteMediaClient.O();
            }
        });
    }

    @Override
    public void skipToQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // Ignores its argument: when the current item is not the first, it calls C(null) with the
        // empty NextResultCallback, and it does nothing at the start or on an empty queue.
        if (!this.isAtQueueStart()) {
            remoteMediaClient.C(null)
                .c(NextResultCallback.INSTANCE);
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
        // The muted value passed to M is 0.2, not 0, and unmuting always restores 1.0 rather than
        // any earlier value.
        this.remoteMediaClient.M(isMuted ? 0.2F : 1.0F);
    }

    @Override
    public void seekRelative(final long offset) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // Builds the seek request from offset alone; unlike seekToStart, no c() value is
                // added.
                com.google.android.gms.cast.framework.media.h_2 client = remoteMediaClient;
                com.google.android.gms.cast.o_2.a seekBuilder = new com.google.android.gms.cast.o_2.a();

                seekBuilder.c(offset);
                c0 unused = c0.a;
                client.J(seekBuilder.a());
            }
        });
    }

    @Override
    public void prepareFromQueueItem(MediaSessionCompat.QueueItem queueItem) {
        // Ignores its argument: unless the current item is the last, it calls B(null) with the
        // empty PreviousResultCallback.
        if (!this.isAtQueueEnd()) {
            remoteMediaClient.B(null)
                .c(PreviousResultCallback.INSTANCE);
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
