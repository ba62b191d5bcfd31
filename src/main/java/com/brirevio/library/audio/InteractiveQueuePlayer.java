/*
 * Plays a station as one continuous MediaPlayerInterface by chaining single-track players that a
 * background InteractiveProducer puts into a one-slot blocking queue. playNextSong releases the
 * finished player, takes the next from the queue, registers this object for its completion, start
 * and error callbacks and starts it, so each finished or failed track pulls in the next one. The
 * first start, metadata and listener tracking are forwarded from the current track's onStarted.
 * stop() sets a volatile flag, ends the producer and stops and releases the producer's last
 * player, the current player and every queued one; release() then drops the queue and listeners.
 */
package com.brirevio.library.audio;

import android.content.Context;
import android.util.Log;

import com.brirevio.library.containers.InteractiveTrack;
import com.brirevio.library.containers.Metadata;
import com.brirevio.library.utils.ListenerTracker;
import com.brirevio.library.utils.SystemUtils;

import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the public player, as the listener of each inner player, and as the producer's
 * callback target, which reports its own failures through onError(Exception).
 */
public class InteractiveQueuePlayer implements MediaPlayerInterface, InteractiveProducer.InteractiveProducerInterface, MediaPlayerInterface.OnCompletionListener, MediaPlayerInterface.OnStartedListener, MediaPlayerInterface.OnErrorListener {

    private static final String LOG_TAG = "InteractiveQueuePlayer";
    /**
     * errorRetries goes up on each failure while it is at most 3; with errorRetries starting at 0,
     * the fifth consecutive failure (count 4) reports the error and stops.
     */
    private static final int MAX_ERROR_RETRIES = 3;
    /**
     * Poll timeout in milliseconds, so a waiting playNextSong notices stop() within about half a
     * second.
     */
    private static final int STOP_CHECK_DELAY = 500;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    private InteractiveProducer producer;
    /**
     * Capacity one: the producer can hold at most one ready player beyond the current one; the
     * same queue is handed to the producer in the constructor.
     */
    private ArrayBlockingQueue<InteractivePlayer> players = new ArrayBlockingQueue<>(1);
    /**
     * Makes onStartedListener fire only once per fresh start(); cleared in start() before the
     * first track is requested.
     */
    private boolean hasReportedStart;
    private InteractivePlayer currentPlayer;
    private OnMetadataListener onMetadataListener;
    private OnErrorListener onErrorListener;
    private ListenerTracker listenerTracker;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnStartedListener onStartedListener;
    private int errorRetries;
    /**
     * Set when a skip happens while paused, so onStarted pauses the new track as soon as it
     * begins.
     */
    private boolean pausedWhenSkipped;
    /**
     * Whether the track being started was reached by a skip; passed to
     * listenerTracker.updateTrack.
     */
    private boolean mSkipped;
    /**
     * The producer's last player that has already been stopped and released, compared against in
     * stop().
     */
    private InteractivePlayer releasedLastPlayer;
    /**
     * Volatile so a playNextSong loop waiting on another thread sees the write from stop().
     */
    private volatile boolean stopped;

    public InteractiveQueuePlayer(ListenerTracker listenerTracker, InteractiveTrackProducer trackProducer) {
        // The producer gets this object for callbacks and fills the same queue that playNextSong
        // drains.
        producer = new InteractiveProducer(this, players, trackProducer);
        this.listenerTracker = listenerTracker;
    }

    /**
     * Runs on completion, skip, error and start; blocks until the next player is queued or stop()
     * is called.
     */
    private void playNextSong(boolean skipped) {
        Log.d(LOG_TAG, "playNextSong");
        mSkipped = skipped;
        if (currentPlayer != null) {
            Log.d(LOG_TAG, "playNextSong>stop");
            // For ad tracks with a non-empty impression URL, the URL is requested on its own
            // thread when the ad is left, so the switch to the next track does not wait on the
            // network; the response body is closed unread.
            if (currentPlayer.getTrack().metaData.type == Metadata.MetadataType.TARGETSPOT || currentPlayer.getTrack().metaData.type == Metadata.MetadataType.COMMERCIAL) {
                if (currentPlayer.getTrack().metaData.impressionConfirmationUrl.length() > 0) {
                    final String url = currentPlayer.getTrack().metaData.impressionConfirmationUrl;
                    Log.d(LOG_TAG, String.format("firing impression url: %s", url));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            URLConnection connection = null;
                            try {
                                connection = SystemUtils.openConnection(url);
                                connection.connect();
                                connection.getInputStream().close();
                            } catch (IOException e) {
                                Log.d(LOG_TAG, String.format("firing url error: %s", e.getMessage()));
                                e.printStackTrace();
                            }

                        }

                    }).start();

                }
            }

            // The old player is stopped and released before the next is taken, so only one inner
            // player is live at a time.
            currentPlayer.stop();
            currentPlayer.release();
            currentPlayer = null;
        }
        try {
            Log.d(LOG_TAG, "playNextSong>take");
            // stop() ends the producer (also when it gives up), after which nothing refills the
            // queue, so it is waited on only until then.
            while ((currentPlayer = players.poll(STOP_CHECK_DELAY, TimeUnit.MILLISECONDS)) == null) {
                if (stopped) {
                    return;
                }
            }
            // Each player is new, so callbacks and the volume last set through setVolume must be
            // applied again.
            currentPlayer.setOnCompletionListener(this);
            currentPlayer.setOnErrorListener(this);
            currentPlayer.setOnStartedListener(this);
            currentPlayer.setVolume(leftVolume, rightVolume);
            Log.d(LOG_TAG, "playNextSong>start");
            // startInteractive returns false on failure; it uses the same retry count as onError
            // and recurses with the same skipped flag, and each recursion first releases the
            // failed player.
            if (!currentPlayer.startInteractive()) {
                Log.d(LOG_TAG, "Error in currentPlayer, moving to next song");
                if (errorRetries > MAX_ERROR_RETRIES) {
                    Log.d(LOG_TAG, "we still have some retries left...");
                    if (onErrorListener != null) {
                        onErrorListener.onError(this, 0, 0);
                    }
                    stop();
                } else {
                    Log.e(LOG_TAG, String.format("Interactive song failed in playback - trying next song errorRetries %d < MAX_ERROR_RETRIES %d", errorRetries, MAX_ERROR_RETRIES));
                    errorRetries++;
                    playNextSong(skipped);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.d(LOG_TAG, "Interrupted exception: " + e.getMessage());
        }
        Log.d(LOG_TAG, "playNextSong done");
    }

    /**
     * Session id, position and duration are not tracked here, so these return fixed values.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public void setUserAgent(String userAgent) {
    }

    /**
     * False with no current player, for example between tracks or after stop().
     */
    @Override
    public boolean isPlaying() {
        return currentPlayer != null ? currentPlayer.isPlaying() : false;
    }

    @Override
    public void pause() {
        // Listener tracking is paused with the audio; start() unpauses it on resume.
        listenerTracker.pause();
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /**
     * Sources come from the producer, so the preparation, data-source, looping and chaining calls
     * throw UnsupportedOperationException.
     */
    @Override
    public void prepare() throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void prepareAsync() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void release() {
        // A null queue means release() already ran; stop() drains the queue and would fail on
        // null.
        if (players != null) {
            stop();
        }
        players = null;
        currentPlayer = null;
        listenerTracker = null;
        onMetadataListener = null;
        onBufferingUpdateListener = null;
        onStartedListener = null;
        onErrorListener = null;
    }

    @Override
    public void reset() {
        // Reset is the same as stop(); the stopped flag stays set.
        stop();
    }

    @Override
    public void setAudioSessionId(int sessionId) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setDataSource(String path) throws IllegalArgumentException, IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLooping(boolean looping) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextMediaPlayer(final MediaPlayerInterface next) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Completion is handled by this object itself, so an outside completion listener is ignored.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    @Override
    public void setOnStartedListener(OnStartedListener listener) {
        onStartedListener = listener;
    }

    @Override
    public void setOnMetadataListener(OnMetadataListener listener) {
        onMetadataListener = listener;
    }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (currentPlayer != null) {
            currentPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void start() {
        Log.d(LOG_TAG, "start");
        // Resumes only when a current player exists and is not playing; otherwise a new sequence
        // begins, so start() while a track plays moves on to the next track.
        if (currentPlayer != null && !currentPlayer.isPlaying()) {
            Log.d(LOG_TAG, "unpausing");
            listenerTracker.unpause();
            currentPlayer.start();
        } else {
            hasReportedStart = false;
            playNextSong(false);
        }
    }

    @Override
    public void stop() {
        Log.d(LOG_TAG, "stop");
        // Set first, so a playNextSong loop waiting on the queue returns at its next poll.
        stopped = true;
        // The producer's returned player is the one it held but had not queued; its track id is
        // reported as stopped, or null when there is none.
        InteractivePlayer lastPlayer = producer.stop();
        if (lastPlayer != null) {
            listenerTracker.updateTrackStop(lastPlayer.getTrack().metaData.trackID);
            // The producer returns the same unqueued player on every stop(), and a released
            // player throws on stop(), so it is stopped and released only once.
            if (lastPlayer != releasedLastPlayer) {
                lastPlayer.stop();
                lastPlayer.release();
                releasedLastPlayer = lastPlayer;
            }
        } else {
            listenerTracker.updateTrackStop(null);
        }

        listenerTracker.stop();
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
            currentPlayer = null;
        }
        // peek guards take so it does not block on an empty queue; each waiting player is stopped
        // and released.
        while (players.peek() != null) {
            try {
                InteractivePlayer player = players.take();
                player.stop();
                player.release();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean skip() {
        // Returns false only when the current track forbids skipping; with no current player it
        // starts the first track.
        boolean allowed = true;
        if (currentPlayer == null || currentPlayer.getTrack().allow_skip) {
            if (currentPlayer != null && !currentPlayer.isPlaying()) {
                pausedWhenSkipped = true;
            }
            playNextSong(true);
        } else {
            allowed = false;
        }
        return allowed;
    }

    @Override
    public void onCompletion(MediaPlayerInterface mediaPlayer) {
        Log.d(LOG_TAG, "onCompletion");
        playNextSong(false);
    }

    @Override
    public void onStarted(MediaPlayerInterface mediaPlayer) {
        // Reads the track from currentPlayer, the player whose onStarted callback was just
        // registered.
        InteractiveTrack track = currentPlayer.getTrack();

        // Only the first track started after start() notifies the outside listener.
        if (onStartedListener != null && !hasReportedStart) {
            onStartedListener.onStarted(this);
            hasReportedStart = true;
        }
        if (pausedWhenSkipped) {
            pausedWhenSkipped = false;
            currentPlayer.pause();
        }
        if (onMetadataListener != null) {
            onMetadataListener.onMetadata(this, track.metaData);
        }
        // Only music tracks go to the listener tracker; ads do not.
        if (track.metaData.type == Metadata.MetadataType.TRACK) {
            listenerTracker.updateTrack(track.metaData.trackID, mSkipped);
        }
        // A track that starts clears the count, so only consecutive failures lead to stopping.
        errorRetries = 0;
    }

    @Override
    public void onError(MediaPlayerInterface mediaPlayer, int what, int extra) {
        Log.d(LOG_TAG, "onError");
        // Same retry rule as a failed startInteractive: past the limit the error is passed on and
        // playback stops, otherwise the next track is tried.
        if (errorRetries > MAX_ERROR_RETRIES) {
            Log.d(LOG_TAG, "we still have some retries left...");

            if (onErrorListener != null) {
                onErrorListener.onError(this, what, extra);
            }
            stop();
        } else {
            Log.e(LOG_TAG, String.format("Interactive song failed in playback - trying next song errorRetries %d < MAX_ERROR_RETRIES %d", errorRetries, MAX_ERROR_RETRIES));
            errorRetries++;
            playNextSong(false);
        }
    }

    @Override
    public void onError(Exception e) {
        if (onErrorListener != null) {
            onErrorListener.onError(this, 0, 0);
        }
        stop();
    }

}
