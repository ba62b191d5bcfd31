package com.brirevio.library.audio;

import android.content.Context;
import android.util.Log;

import com.brirevio.library.containers.Metadata;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Player that uses FFMPEG for decoding
 * Also takes care of buffering and reading from the source
 */
public class FFMPEGPlayer implements MediaPlayerInterface, AudioFeeder.AudioFeederListener {
    private static boolean libLoaded = false;

    private boolean playbackComplete;

    private AudioFeeder audioFeeder;
    private Thread decodeThread;
    private Thread prepareThread;
    private boolean isInteractive;

    static protected final String LOG_TAG = "FFMPEGPlayer";

    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;

    private MediaPlayerInterface nextMediaPlayer;
    private OnStartedListener onStartedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnMetadataListener onMetadataListener;
    private OnPreparedListener onPreparedListener;

    /**
     * The url that we are reading from
     */
    protected String url;

    /**
     * The user-agent (for HTTP servers)
     */
    protected String userAgent = "CBSAudioLibrary Android";

    /**
     * Set to true if the user or the (audio) system stops playback.
     * This is to avoid confusion on a few devices which will report
     * playback completion if we stop it
     */
    private boolean stoppedPlaying;

    /**
     * This is a hook back to the native code. This will be instantiated on
     * a call to prepare and will only be destroyed on release.
     */
    private int decoder = 0;

    /**
     * The inputstream we're reading from
     */
    protected InputStream inputStream;

    /**
     * Create an FFMPEG player
     */
    public FFMPEGPlayer() {
        audioFeeder = new AudioFeeder(this);
    }

    /**
     * Interactive players have associated tracks
     */
    public boolean isInteractive() {
    	return isInteractive;
    }
    
    public void setIsInteractive(boolean interactive) {
    	isInteractive = interactive;
    }

    /**
     * Set the source for the player. Currently this only handles a url
     *
     * @param url The url we are playing from
     */
    @Override
    public void setDataSource(String url) {
        this.url = url;
    }

    /**
     * {@inheritDoc}
     * Not implemented yet.
     */
    @Override
    public void setLooping(boolean looping) { }

    /**
     * {@inheritDoc}
     * Set the next player for gapless playback
     */
    @Override
    public void setNextMediaPlayer(MediaPlayerInterface mediaPlayer) {
        nextMediaPlayer = mediaPlayer;
    }

    /**
     * {@inheritDoc}
     * Skip to the next player
     */
    @Override
    public boolean skip() {
        boolean skipped = false;
        if (nextMediaPlayer != null) {
            // The current item is fully stopped first so its decode thread has ended before the
            // next player starts producing audio.
            stop();
            nextMediaPlayer.start();
            skipped = true;
        }
        return skipped;
    }

    /**
     * {@inheritDoc}
     * Set the OnBufferingUpdateListener for updating after producing audio
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    /**
     * {@inheritDoc}
     * Will be called when playback completes.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * {@inheritDoc}
     * Set the OnErrorListener for when an error occurs during prepare or playback
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    /**
     * {@inheritDoc}
     * FFMPEGPlayer fires this event after prepareAsync has completed
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * {@inheritDoc}
     * Set OnStartedListener and be notified when an async play() begins playing audio
     */
    @Override
    public void setOnStartedListener(OnStartedListener listener) {
        onStartedListener = listener;
    }

    /**
     * {@inheritDoc}
     * Set OnMetadataListener, which is fired during playback when new metadata is found in stream
     */
    @Override
    public void setOnMetadataListener(OnMetadataListener listener) {
        onMetadataListener = listener;
    }

    @Override
    public void setVolume(float left, float right) {
        audioFeeder.setVolume(left, right);
    }

    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Prepare the player asynchronously.
     * Will fire onPreparedListener when actually prepared
     */
    @Override
    public void prepareAsync() {
        prepareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    prepare();
                    // Runs on prepareThread, so listeners are called off the caller's thread.
                    if (onPreparedListener != null) onPreparedListener.onPrepared(FFMPEGPlayer.this);
                } catch (Exception e) {
                    if (onErrorListener != null) {
                        // Any failure in prepare(), including an IllegalStateException, is
                        // reported the same way as a playback error, with what -1004, extra 0.
                        onErrorListener.onError(FFMPEGPlayer.this, -1004, 0);
                    }
                }
            }
        });
        prepareThread.start();
    }

    /**
     * Prepare the player - this will launch a thread that will
     * keep running for as long as necessary
     *
     * @throws IllegalStateException
     */
    @Override
    public void prepare() throws IllegalStateException {
        // The feeder is prepared before the decodeThread check, so a second prepare() without
        // stop() still re-prepares the feeder before throwing.
        if (audioFeeder.prepare() == false) {
            throw new IllegalStateException("Unable to prepare audioFeeder");
        }
        if (decodeThread != null) {
            throw new IllegalStateException("You have not stopped the previous item");
        }

        Log.d(LOG_TAG, "Init Decoder");
        // A zero handle means the native decoder failed to initialise; the decode thread then
        // skips decoding and reports the error path with err = -1.
        decoder = initDecoder();        // this will prepare the player to start decoding

        // Reset here because onComplete() from a previous item may have set it, and the error
        // branch below relies on it being fresh.
        playbackComplete = false;

        decodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int err = -1;
                if (decoder != 0) {
                    Log.d(LOG_TAG, "Starting decoder");

                    // blocks until decoding ends or is stopped
                    err = startDecoding(decoder, null);
                    // Cleared after startDecoding returns, so a later stop() does not call
                    // stopDecoding on a handle the native side has already released.
                    decoder = 0;        //at this point, native code has cleaned itself up
                    Log.d(LOG_TAG, "Decoder done");
                }

                // The stream is closed on this thread after decoding ends, whichever way it ended,
                // so the next prepare() starts with inputStream null and read() opens a new
                // connection.
                try {
                    if (inputStream != null) {
                        inputStream.close();        //stop http connection
                    }
                } catch (IOException e) {
                    Log.d(LOG_TAG, "Failed to close inputstream, ignoring");
                }
                inputStream = null;
                Log.d(LOG_TAG, String.format("error produced: %d", err));
                // Negative results are errors; zero or positive is treated as a normal end,
                // including a stop.
                if (err < 0) {
                    Log.d(LOG_TAG, "Decoder completed in error, stopping playback");
                    
                    // When stop() caused the failure, stoppedPlaying is already true and no error
                    // is reported.
                    if (!stoppedPlaying) {
                        //cleanup
                        stop();

                        //signal the error to the user
                        if (onErrorListener != null && !playbackComplete) {
                            Log.d(LOG_TAG, "playback completed on player with error first!, notify this!");
                            onErrorListener.onError(FFMPEGPlayer.this, -1004, 0);
                        } else if (onErrorListener != null && playbackComplete) {
                            Log.d(LOG_TAG, "playback completed on audiofeeder first!, we will let the error pass...");
                        } else if (onErrorListener == null) {
                            Log.d(LOG_TAG, "Error listener null");
                        }
                    }
                } else {
                    Log.d(LOG_TAG, "playback completed with no error (probably stop)");
                }
            }
        });
        // Maximum priority keeps the native read/decode loop ahead of other app threads to reduce
        // audio underruns.
        decodeThread.setPriority(Thread.MAX_PRIORITY);
        decodeThread.start();
    }

    /**
     * Start playback after prepare()
     */
    @Override
    public void start() {
        stoppedPlaying = false;
        audioFeeder.play();
    }

    /**
     * This doesn't do anything meaningful
     * @return 0
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Get the current playback position
     *
     * @return The current playback position
     */
    @Override
    public int getCurrentPosition() {
        // The feeder position is narrowed to int; values beyond Integer.MAX_VALUE would wrap.
        return (int) audioFeeder.getPosition();
    }

    /**
     * Get the duration of the item we are playing
     *
     * @return The duration.
     */
    @Override
    public int getDuration() {
        return audioFeeder.getDuration();
    }

    /**
     * Whether or not looping is turned on.
     * @return false
     */
    @Override
    public boolean isLooping() {
        return false;
    }

    /**
     * Checks if we are playing
     *
     * @return
     */
    @Override
    public boolean isPlaying() {
        // stoppedPlaying wins over the feeder state because some devices still report playing just
        // after stop.
        if (stoppedPlaying) {
            return false;
        } else {
            return audioFeeder.isPlaying();
        }
    }

    /**
     * Pause the playback
     */
    @Override
    public void pause() {
        audioFeeder.pause();
    }

    /**
     * Stop the playback
     */
    @Override
    public void stop() {
        //write here so that we can use it in the onComplete method of the audiofeeder
        // for devices that likes to give us onComplete after stop
        stoppedPlaying = true;

        Log.d(LOG_TAG, "stop() called");

        // Volume goes to zero before the feeder stops so any audio still queued is silent.
        audioFeeder.setVolume(0f, 0f);
        audioFeeder.stop();

        // prepareThread may still be inside prepare(); joining it ensures no decode thread is
        // created after this stop returns.
        if (prepareThread != null) {
            Log.d(LOG_TAG, "killing prepareThread");

            if (prepareThread.isAlive()) {
                try {
                    prepareThread.interrupt();
                    prepareThread.join();
                } catch (InterruptedException e) {
                    Log.d(LOG_TAG, "Killing prepareThread InterruptedException: " + e.toString());
                    e.printStackTrace();
                }
            }
            prepareThread = null;
            Log.d(LOG_TAG, "prepareThread dead");
        }

        // stopDecoding makes the blocking startDecoding call return, which lets the join on
        // decodeThread below finish.
        if (decoder != 0) {
            Log.d(LOG_TAG, "Going to stop the decoder");
            stopDecoding(decoder);
            decoder = 0;
        }

        if (decodeThread != null) {
            Log.d(LOG_TAG, "killing decodeThread");

            // interrupt() wakes the thread if it is sleeping, as in InteractivePlayer.read();
            // join() then waits until cleanup in its run() has finished.
            if (decodeThread.isAlive()) {
                try {
                    decodeThread.interrupt();
                    decodeThread.join();
                } catch (InterruptedException e) {
                    Log.d(LOG_TAG, "Killing decodeThread InterruptedException: " + e.toString());
                    e.printStackTrace();
                }
            }
            decodeThread = null;
            Log.d(LOG_TAG, "decodeThread dead");
        }
    }

    /**
     * Reset does the same as stop, but will allow the player instance
     * to be called once more
     */
    @Override
    public void reset() {
        stop();
    }

    /**
     * This method doesn't do anything.
     * Will return 0 for getAudioSessionId()
     */
    @Override
    public void setAudioSessionId(int i) { }

    /**
     * This method doesn't do anything.
     */
    @Override
    public void setAudioStreamType(int i) { }

    /**
     * This method doesn't do anything.
     */
    @Override
    public void setWakeMode(Context context, int i) { }

    /**
     * Releases all the resources used by the player, including all the objects.
     */
    @Override
    public void release() {
        // After release the feeder is null, so any later call that touches audioFeeder throws
        // NullPointerException; the instance is not reusable.
        reset();

        nextMediaPlayer     = null;
        onBufferingUpdateListener   = null;
        onCompletionListener        = null;
        onErrorListener             = null;
        onInfoListener              = null;
        onPreparedListener          = null;
        onStartedListener           = null;
        onMetadataListener          = null;
        
        //just release the reference to it, we no longer use it here, and we have deleted
        // our own reference to it, so GC should do it's thing
        audioFeeder = null;
    }

    /**
     * Poor man's handling for onError from audioFeeder.
     * If the stoppedPlaying isn't on, then it's an error
     */
    @Override
    public void onError() {
        // Errors raised while stopping are expected and are not passed on.
        if (!stoppedPlaying) {
            if (onErrorListener != null) onErrorListener.onError(this, -1004, 0);
        }
    }

    /**
     * Implements required functionality of AudioFeederListener.
     * Will send an onStarted event to this player's onStartedListener
     */
    @Override
    public void onStarted() {
        if (onStartedListener != null) {
            onStartedListener.onStarted(FFMPEGPlayer.this);
        }
    }

    /**
     * Implements required functionality of AudioFeederListener.
     * Will send an onCompletion event to this player's onCompletionListener
     */
    @Override
    public void onComplete() {
        // Read by the decode thread to decide whether a later decoder error should be reported.
        playbackComplete = true;

        if (onCompletionListener != null) {
            // With a next player set, the completion listener is not called and the next player
            // starts instead; with no listener at all, neither happens.
            if (nextMediaPlayer == null) {
                onCompletionListener.onCompletion(FFMPEGPlayer.this);
            } else {
                nextMediaPlayer.start();
            }
        }
    }

    /**
     * Implements required functionality of AudioFeederListener.
     * Will send Buffering updates to the this player's onBufferingUpdateListener
     */
    @Override
    public void onBuffering(int audioLeft) {
        if (!stoppedPlaying && onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(FFMPEGPlayer.this, audioLeft);
        }
    }

    /**
     * Called by native code to get the audio tracks up and running.
     *
     * @param sampleRate
     * @param channelLayout
     */
    protected void initAudio(int sampleRate, int channelLayout) {
        audioFeeder.start(sampleRate, channelLayout);
    }

    /**
     * Called by native code to receive audio.
     *
     * @param audio The audio bytes
     * @param len   How much audio
     * @return the feeder's result, or -1 if playback was stopped
     */
    protected int writeAudio(byte[] audio, int len) {
        // Returning -1 once stopped tells the native decoder to stop pushing audio.
        return !stoppedPlaying ? audioFeeder.write(audio, len) : -1;
    }

    /**
     * Called by native class to receive ICY metadata from stream.
     * Only triggers if the onMetadataListener is not null
     *
     * @param metadata The metadata array
     * @param len   How long the metadata array is
     * @param position The byte position in the stream where this metadata was extracted
     */
    protected void writeMetadata(byte[] metadata, int len, final long position) {
        final OnMetadataListener listener = onMetadataListener;
        if (listener != null) {
            // The native buffer may be reused after this call returns, so the first len bytes are
            // copied before being handed to another thread.
            final byte[] metacopy = new byte[len];
            System.arraycopy(metadata, 0, metacopy, 0, len);

            // new thread rather than synchronous to avoid blocking stream read
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listener.onMetadata(FFMPEGPlayer.this, new Metadata(metacopy, position));
                }
            }).start();
        }
    }

    /**
     * Called by native code to read from the inputstream.
     * Opens the connection on first use.
     *
     * @param buffer Audio buffer in to return
     * @param len   LEngth of the buffer
     * @return >=0 if successful, -1 if error
     */
    protected int read(byte[] buffer, int len) {
        int read;

        // The connection is opened lazily on the first native read; any failure leaves inputStream
        // null and this call returns -1.
        if (inputStream == null) {
            try {
                URL url2 = new URL(url);

                URLConnection conn = url2.openConnection();
                conn.setRequestProperty("User-Agent", userAgent);

                // we're setting a reasonable timeout here
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);

                inputStream = conn.getInputStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        read = -1;
        if (inputStream != null) {
            try {
                // A return of -1 means either end of stream or an error; the native side cannot
                // tell them apart.
                read = inputStream.read(buffer, 0, len);
            } catch (IOException e) {
                read = -1;
            }
        }

        return read;
    }

    /**
     * Synchronized and guarded by libLoaded so the native libraries and init() load only once per
     * process; ffmpeg is loaded before the interface library that links against it.
     */
    public synchronized static void loadLibrary(Context context) {
        if (!libLoaded) {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("ffinterface");
            init();
            libLoaded = true;
        }
    }

    // native methods
    private static native void init();
    private native int initDecoder();
    private native int startDecoding(int decoder, String fileLocation);
    private native void stopDecoding(int decoder);
}
