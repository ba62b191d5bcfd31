/*
 * Wraps one of two concrete players and forwards everything to it: the constructor reads the
 * settings, builds either a StationPlayer or a StreamPlayer, and hooks four listeners into it.
 * Queries such as state, position and volume return the delegate's values, and the protected
 * playback commands call the delegate's matching request methods. Events raised by the delegate
 * come back through those listeners and are raised again on this object through onSourceEvent,
 * onInfoEvent, onSessionEvent, onErrorEvent and onBufferingEvent, so callers deal with the wrapper
 * rather than the delegate.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import e.j.util.FunctionConsumer;
import e.j.util.Tags;

public final class TritonPlayer extends BasePlayer {

	private final BasePlayer delegate;

	public TritonPlayer(Context context, Bundle settings) {
		super(context, settings);
		FunctionConsumer.require(context);

		String station = settings.getString("station_mount");
		String url = settings.getString("stream_url");

		// Exactly one of the two keys must be non-empty: both set is rejected here and neither set
		// is rejected in the final else, so the delegate field is always assigned before the
		// listener wiring below.
		if (!TextUtils.isEmpty(station) && !TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("\"settings.SETTINGS_STATION_MOUNT\" and \"settings.SETTINGS_STREAM_URL\" can't be set at the same time.");
		}

		if (!TextUtils.isEmpty(station)) {
			delegate = new StationPlayer(context, settings);
		} else if (!TextUtils.isEmpty(url)) {
			delegate = new StreamPlayer(context, settings);
		} else {
			throw new IllegalArgumentException("\"settings.SETTINGS_STATION_MOUNT\" or \"settings.SETTINGS_STREAM_URL\" must be set");
		}

		// The listener fields are declared further down, but instance initializers run right after
		// super() returns, so they are already non-null at this point.
		delegate.setSourceListener(sourceListener);
		delegate.setInfoListener(infoListener);
		delegate.setBufferingListener(bufferingListener);
		delegate.setErrorListener(errorListener);
	}

	@Override
	protected boolean isLive() {
		// Reported as live whichever delegate was chosen.
		return true;
	}

	@Override
	public boolean isPlaying() {
		return delegate.isPlaying();
	}

	@Override
	public boolean isPaused() {
		return delegate.isPaused();
	}

	@Override
	protected String getLogTag() {
		return Tags.getTag("TritonPlayer");
	}

	@Override
	public void setPlaybackRate(PlaybackRate playbackRate) {
		// The rate is recorded on this wrapper through the base class as well as passed on, unlike
		// setVolume, which only touches the delegate.
		super.setPlaybackRate(playbackRate);
		delegate.setPlaybackRate(playbackRate);
	}

	@Override
	public void setVolume(float volume) {
		delegate.setVolume(volume);
	}

	@Override
	public int getState() {
		return delegate.getState();
	}

	@Override
	public int getPosition() {
		return delegate.getPosition();
	}

	@Override
	public float getVolume() {
		return delegate.getVolume();
	}

	@Override
	public int getDuration() {
		return delegate.getDuration();
	}

	@Override
	public int getBufferPercent() {
		return delegate.getBufferPercent();
	}

	@Override
	protected void prepareSource(String path) {
		// Each protected command from here on maps one-to-one onto the delegate's request method
		// for the same action and adds no logic of its own.
		delegate.requestPrepareSource(path);
	}

	@Override
	protected void prepareUrl(String url) {
		delegate.requestPrepareUrl(url);
	}

	@Override
	protected void prepare() {
		delegate.requestPrepare();
	}

	@Override
	protected void play() {
		delegate.requestPlay();
	}

	@Override
	protected void pause() {
		delegate.requestPause();
	}

	@Override
	protected void stop() {
		delegate.requestStop();
	}

	@Override
	protected void resume() {
		delegate.requestResume();
	}

	@Override
	protected void seekTo(int msec) {
		delegate.requestSeekTo(msec);
	}

	@Override
	protected void setPosition(Long msec) {
		delegate.requestSetPosition(msec);
	}

	@Override
	protected void setStartPosition(Long msec) {
		delegate.requestSetStartPosition(msec);
	}

	@Override
	protected void setEndPosition(Long msec) {
		delegate.requestSetEndPosition(msec);
	}

	@Override
	protected void reset() {
		delegate.requestReset();
	}

	private final ControllerCallback sourceListener = new ControllerCallback() {
		@Override
		public void onSourceEvent(BasePlayer owner, Bundle data) {
			// The owner argument from the delegate is dropped, so the event is re-raised as coming
			// from this wrapper.
			TritonPlayer.this.onSourceEvent(data);
		}
	};
	private final BasePlayer.InfoListener infoListener = new BasePlayer.InfoListener() {
		@Override
		public void onInfo(BasePlayer owner, Bundle data) {
			TritonPlayer.this.onInfoEvent(data);
		}
	};
	private final BasePlayer.ErrorListener errorListener = new BasePlayer.ErrorListener() {
		@Override
		public void onError(BasePlayer owner, int error) {
			// Code 202 is not surfaced as an error: it becomes a session event carrying the
			// delegate's current position, while every other code is forwarded as an error.
			if (error == 202) {
				TritonPlayer.this.onSessionEvent(owner.getPosition());
			} else {
				TritonPlayer.this.onErrorEvent(error);
			}
		}
	};
	private final BasePlayer.BufferingListener bufferingListener = new BasePlayer.BufferingListener() {
		@Override
		public void onBuffering(BasePlayer owner, int end, int start) {
			// The end and start values are passed through in the same order they arrived.
			TritonPlayer.this.onBufferingEvent(end, start);
		}
	};
}
