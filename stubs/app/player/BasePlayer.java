/*
 * Stand-in for the streaming SDK's base player, which the checkout does not hold. It keeps the
 * settings and the playback rate, turns the public request calls into the protected steps that a
 * subclass implements, and hands source, info, error and buffering events to the listeners set
 * on it. PlaybackRate is the speed list the app stores and shows; Listener, Callback, Controls and
 * Seekable are the marker types app classes implement.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

public abstract class BasePlayer {

    /** Speeds offered by the player, with the factor handed to the engine and the label shown. */
    public enum PlaybackRate {
        x0_8(0.8f, "0.8x"),
        x1_0(1.0f, "1x"),
        x1_2(1.2f, "1.2x"),
        x1_5(1.5f, "1.5x"),
        x2_0(2.0f, "2x");

        private final float playbackSpeedFactor;
        private final String displayName;

        PlaybackRate(float playbackSpeedFactor, String displayName) {
            this.playbackSpeedFactor = playbackSpeedFactor;
            this.displayName = displayName;
        }

        public float getPlaybackSpeedFactor() {
            return playbackSpeedFactor;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    public interface Listener {
    }

    public interface Callback {
    }

    public interface Controls {
    }

    public interface Seekable {
    }

    public interface ControllerCallback {
        void onSourceEvent(BasePlayer owner, Bundle data);
    }

    public interface InfoListener {
        void onInfo(BasePlayer owner, Bundle data);
    }

    public interface ErrorListener {
        void onError(BasePlayer owner, int error);
    }

    public interface BufferingListener {
        void onBuffering(BasePlayer owner, int end, int start);
    }

    protected final Context context;
    protected final Bundle settings;
    private PlaybackRate playbackRate = PlaybackRate.x1_0;
    private ControllerCallback sourceListener;
    private InfoListener infoListener;
    private ErrorListener errorListener;
    private BufferingListener bufferingListener;

    protected BasePlayer(Context context, Bundle settings) {
        this.context = context;
        this.settings = settings;
    }

    public Bundle getSettings() {
        return settings;
    }

    public PlaybackRate getPlaybackRate() {
        return playbackRate;
    }

    public void setPlaybackRate(PlaybackRate playbackRate) {
        this.playbackRate = playbackRate;
    }

    public void setSourceListener(ControllerCallback listener) {
        sourceListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setBufferingListener(BufferingListener listener) {
        bufferingListener = listener;
    }

    protected void onSourceEvent(Bundle data) {
        if (sourceListener != null) sourceListener.onSourceEvent(this, data);
    }

    protected void onInfoEvent(Bundle data) {
        if (infoListener != null) infoListener.onInfo(this, data);
    }

    protected void onErrorEvent(int error) {
        if (errorListener != null) errorListener.onError(this, error);
    }

    /** A session mark at the given position travels as error 202, which owners read as a session event. */
    protected void onSessionEvent(int position) {
        if (errorListener != null) errorListener.onError(this, 202);
    }

    protected void onBufferingEvent(int end, int start) {
        if (bufferingListener != null) bufferingListener.onBuffering(this, end, start);
    }

    public void requestPrepareSource(String path) {
        prepareSource(path);
    }

    public void requestPrepareUrl(String url) {
        prepareUrl(url);
    }

    public void requestPrepare() {
        prepare();
    }

    public void requestPlay() {
        play();
    }

    public void requestPause() {
        pause();
    }

    public void requestStop() {
        stop();
    }

    public void requestResume() {
        resume();
    }

    public void requestSeekTo(int msec) {
        seekTo(msec);
    }

    public void requestSetPosition(Long msec) {
        setPosition(msec);
    }

    public void requestSetStartPosition(Long msec) {
        setStartPosition(msec);
    }

    public void requestSetEndPosition(Long msec) {
        setEndPosition(msec);
    }

    public void requestReset() {
        reset();
    }

    protected abstract boolean isLive();

    public abstract boolean isPlaying();

    public abstract boolean isPaused();

    protected abstract String getLogTag();

    public abstract void setVolume(float volume);

    public abstract float getVolume();

    public abstract int getState();

    public abstract int getPosition();

    public abstract int getDuration();

    public abstract int getBufferPercent();

    protected abstract void prepareSource(String path);

    protected abstract void prepareUrl(String url);

    protected abstract void prepare();

    protected abstract void play();

    protected abstract void pause();

    protected abstract void stop();

    protected abstract void resume();

    protected abstract void seekTo(int msec);

    protected abstract void setPosition(Long msec);

    protected abstract void setStartPosition(Long msec);

    protected abstract void setEndPosition(Long msec);

    protected abstract void reset();
}
