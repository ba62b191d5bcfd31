/*
 * Stand-in for the streaming SDK's stream-URL player, which the checkout does not hold. It plays
 * the "stream_url" setting (or a URL or path handed to prepareUrl/prepareSource) with the
 * platform MediaPlayer and reports its errors, infos, buffering and completion through the
 * BasePlayer listeners. States: 200 idle, 201 connecting, 202 error, 203 playing, 204 stopped,
 * 205 paused, 206 completed.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;

/**
 * Playback runs through one platform MediaPlayer at a time: prepare releases any earlier one,
 * registers this object for its callbacks and prepares asynchronously, and onPrepared then applies
 * the rate, the start position and any play requested before the player was ready, then reports
 * the URL as a source event. A player error releases the player and reports the platform's code,
 * while stop and reset also release it, and reset clears the start and end marks as well.
 */
public class StreamPlayer extends BasePlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

    static final int STATE_IDLE = 200;
    static final int STATE_CONNECTING = 201;
    static final int STATE_ERROR = 202;
    static final int STATE_PLAYING = 203;
    static final int STATE_STOPPED = 204;
    static final int STATE_PAUSED = 205;
    static final int STATE_COMPLETED = 206;

    private MediaPlayer mediaPlayer;
    private String url;
    private volatile int state = STATE_IDLE;
    private boolean prepared;
    private boolean playWhenPrepared;
    private float volume = 1f;
    private int bufferPercent;
    private Long startPosition;
    private Long endPosition;

    public StreamPlayer(Context context, Bundle settings) {
        super(context, settings);
        url = settings.getString("stream_url");
    }

    @Override
    protected boolean isLive() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    @Override
    protected String getLogTag() {
        return "StreamPlayer";
    }

    @Override
    public void setPlaybackRate(PlaybackRate playbackRate) {
        super.setPlaybackRate(playbackRate);
        applyRate();
    }

    private void applyRate() {
        if (mediaPlayer != null && prepared && Build.VERSION.SDK_INT >= 23) {
            mediaPlayer.setPlaybackParams(new android.media.PlaybackParams()
                    .setSpeed(getPlaybackRate().getPlaybackSpeedFactor()));
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        if (endPosition != null) return endPosition.intValue();
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    protected void prepareSource(String path) {
        url = path;
    }

    @Override
    protected void prepareUrl(String url) {
        this.url = url;
    }

    @Override
    protected void prepare() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        state = STATE_CONNECTING;
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    protected void play() {
        playWhenPrepared = true;
        if (mediaPlayer == null) {
            prepare();
        } else if (prepared) {
            mediaPlayer.start();
            state = STATE_PLAYING;
        }
    }

    @Override
    protected void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
        }
    }

    @Override
    protected void stop() {
        release();
        state = STATE_STOPPED;
    }

    @Override
    protected void resume() {
        play();
    }

    @Override
    protected void seekTo(int msec) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo(msec);
    }

    @Override
    protected void setPosition(Long msec) {
        seekTo(msec.intValue());
    }

    @Override
    protected void setStartPosition(Long msec) {
        startPosition = msec;
    }

    @Override
    protected void setEndPosition(Long msec) {
        endPosition = msec;
    }

    @Override
    protected void reset() {
        release();
        startPosition = null;
        endPosition = null;
        state = STATE_IDLE;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        bufferPercent = 0;
    }

    private void fail(int error) {
        state = STATE_ERROR;
        onErrorEvent(error);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        applyRate();
        if (startPosition != null) mp.seekTo(startPosition.intValue());
        if (playWhenPrepared) {
            mp.start();
            state = STATE_PLAYING;
        }
        Bundle data = new Bundle();
        data.putString("url", url);
        onSourceEvent(data);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        fail(what);
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = STATE_COMPLETED;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        onBufferingEvent(percent, 0);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Bundle data = new Bundle();
        data.putInt("what", what);
        data.putInt("extra", extra);
        onInfoEvent(data);
        return false;
    }
}
