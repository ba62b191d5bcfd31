/*
 * Plays decoded 16-bit PCM audio by moving chunks from a CircularBuffer into a streaming
 * AudioTrack on a dedicated play thread. The expected order is prepare() to tear down any earlier
 * thread and track, then start() to create a paused track and launch the thread. After that comes
 * write() for each chunk, plus once with a negative length to mark the end, and play() to begin
 * output. If play() comes before a track exists, startOnInit makes the play thread start the track
 * itself later. Listener messages each run on a new thread, and completion can also come from the
 * track's notification marker.
 */
package com.brirevio.library.audio;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brirevio.library.utils.Bytes;
import com.brirevio.library.utils.CircularBuffer;

public class AudioFeeder implements AudioTrack.OnPlaybackPositionUpdateListener {

	protected static final String LOG_TAG = "AudioFeeder";
	protected static final int PLAYBACK_ERROR = 0;
	protected static final int PLAYBACK_STARTED = 1;
	protected static final int PLAYBACK_COMPLETE = 2;
	protected static final int PLAYBACK_BUFFERING = 3;
	/**
	 * A buffer size below this counts as low and triggers buffering reports. A deferred start
	 * waits until the buffer holds more than this, unless the end marker has been queued.
	 */
	protected static final int AUDIO_WATERMARK_LOW = 7;

	protected static final int AUDIO_DEPTH = 24;

	private AudioFeederListener audioFeederListener;
	private AudioTrack audioTrack;
	private Thread playThread;
	private boolean stoppedPlaying;
	private Handler fallbackHandler;

	// Set once the play thread has taken its first chunk from the buffer
	private boolean startedToFeed;
	/**
	 * Set when the end marker is queued, so that a deferred start no longer waits for the buffer
	 * to fill.
	 */
	private boolean cancelWatermark;

	/**
	 * Records that a low-buffer report went out. It keeps the play thread posting buffering
	 * updates until a start message or a full report clears it.
	 */
	private boolean sentLowWatermark;

	/**
	 * Runs on the main looper 500 ms after each play(). If nothing has been fed by then and the
	 * listener reports isInteractive, it posts completion so that the track is skipped. The
	 * listener must be an FFMPEGPlayer for the cast to succeed.
	 */
	private Runnable fallBack = new Runnable() {
		@Override
		public void run() {
			// a safe check to see why we have neither finished, nor started, some bad feeding going on here
			Log.d(LOG_TAG, "change to the next track?");

			FFMPEGPlayer player = (FFMPEGPlayer) audioFeederListener;
			if (player.isInteractive() && (startOnInit || playThread == null || !startedToFeed)) {
				Log.d(LOG_TAG, "Gracefully go to the next track");
				postPlayback(PLAYBACK_COMPLETE);
			} else {
				Log.d(LOG_TAG, "We have something playing, ignoring skip");
			}
		}

	};

	private Object lockA = new Object();
	private Object lockB = new Object();
	private Object lockC = new Object();

	/**
	 * the depth of the circular buffer
	 */
	private int depth = AUDIO_DEPTH;

	/**
	 * The buffer feeding the audio track
	 */
	private CircularBuffer circularBuffer = new CircularBuffer(depth, 88200);

	private boolean startOnInit = false;

	public AudioFeeder(AudioFeederListener audioFeederListener) {
		this.audioFeederListener = audioFeederListener;
	}

	@TargetApi(3)
	public boolean prepare() {
		// Setting stoppedPlaying and interrupting wakes the thread from a blocking take(), so
		// join() can return. If this caller is interrupted during join(), prepare() returns false.
		if (playThread != null && playThread.isAlive()) {
			try {
				Log.d(LOG_TAG, String.format("%d, playThread alive in prepare, joining", hashCode()));
				stoppedPlaying = true;
				playThread.interrupt();
				playThread.join();
				playThread = null;
			} catch (InterruptedException e) {
				return false;
			}
		}

		if (audioTrack != null) {
			Log.d(LOG_TAG, String.format("%d, Killing audioTrack in prepare", hashCode()));
			synchronized (lockC) {
				// stop() is called only on an initialized track, since it throws
				// IllegalStateException otherwise. Flush and release always run, and the field is
				// cleared so that start() builds a new track.
				if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
					try {
						audioTrack.stop();
					} catch (IllegalStateException ex) {
						Log.e(LOG_TAG, "stop IllegalStateException thrown");
						ex.printStackTrace();
					}
				}
				audioTrack.flush();
				audioTrack.release();
				audioTrack = null;
			}
		}

		return true;
	}

	public boolean start(final int sampleRate, final int channels) {
		Log.d(LOG_TAG, "Start AudioFeeder!");
		circularBuffer.init();

		// Only channels == 1 selects mono; any other count is played as stereo.
		int format = AudioFormat.CHANNEL_OUT_STEREO;
		if (channels == 1) {
			format = AudioFormat.CHANNEL_OUT_MONO;
		}

		synchronized (lockA) {
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, format, AudioFormat.ENCODING_PCM_16BIT,
					88200, AudioTrack.MODE_STREAM);

			audioTrack.setPlaybackPositionUpdateListener(this);

			// The new track is paused so that nothing sounds until play(). If pause throws,
			// start() returns false before any thread is launched.
			try {
				audioTrack.pause();
			} catch (IllegalStateException e) {
				Log.d(LOG_TAG, "Pause IllegalStateException Thrown");
				return false;
			}

			setVolume(1.0f, 1.0f);
		}
		cancelWatermark = false;
		stoppedPlaying = false;
		sentLowWatermark = false;
		startedToFeed = false;

		playThread = new Thread(new Runnable() {

			@Override
			public void run() {
				int totalWritten = 0;

				while (!stoppedPlaying) {
					Bytes audio = null;
					try {
						audio = circularBuffer.take();
					} catch (InterruptedException e) {
						Log.e(LOG_TAG, "playThread interrupted");
						e.printStackTrace();
					}

					startedToFeed = true;

					if (audio == null) {
						continue;
					}

					if (!audio.isPoison()) {
						int written = 0;
						// round is -1 before the first write, so the first attempt has no pause.
						// After a partial write the thread sleeps 50 ms, and after a zero-byte
						// write it sleeps 150 ms, before retrying the rest.
						int round = -1;

						while (written < audio.size && !stoppedPlaying) {

							if (round > 0) {
								Log.d(LOG_TAG,
										String.format("Not able to write everything last round (%d), let's chill a bit",
												round));
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									Log.e(LOG_TAG, "playThread interrupted");
									e.printStackTrace();
								}
							} else if (round == 0) {
								try {
									Thread.sleep(150);
								} catch (InterruptedException e) {
									Log.e(LOG_TAG, "playThread interrupted");
									e.printStackTrace();
								}
							}

							// A negative return is an AudioTrack error code; it is reported as
							// PLAYBACK_ERROR and the thread ends.
							round = audioTrack.write(audio.data, written, audio.size - written);

							if (round < 0) {
								Log.d(LOG_TAG, String.format("AudioTrack refuses to accept data %d", round));
								postPlayback(PLAYBACK_ERROR);
								return;
							}

							written += round;

							synchronized (this) {
								if (startOnInit && (cancelWatermark || circularBuffer.size() > AUDIO_WATERMARK_LOW)) {
									Log.d(LOG_TAG, String.format(
											"%d, AudioFeeder should have started already, let's go",
											AudioFeeder.this.hashCode()));
									audioTrack.play();
									startOnInit = false;
									postPlayback(PLAYBACK_STARTED);
								}
							}
						}

						totalWritten += written;

						// A buffering report is posted when the size is below the low mark, or
						// when a low report is still outstanding. For example, size 5 posts a
						// report, while size 10 with no earlier low report does not.
						if (!(sentLowWatermark || circularBuffer.size() < AUDIO_WATERMARK_LOW)) {
							continue;
						} else {
							Log.d(LOG_TAG, "Posting buffering from play");
							postPlayback(PLAYBACK_BUFFERING);
						}

					} else {
						synchronized (lockB) {
							// If the end marker arrives before playback has started, the track
							// starts now. A marker is then set at the last written frame, which is
							// bytes / (channels * 2); for example, 352800 stereo bytes give frame
							// 88200.
							if (startOnInit) {
								try {
									audioTrack.play();
									startOnInit = false;
									postPlayback(PLAYBACK_STARTED);

									Log.d(LOG_TAG, "AudioFeeder poisoned, setting notification marker");
									Log.d(LOG_TAG,
											String.format("...playbackHead: %d, notification %d",
													audioTrack.getPlaybackHeadPosition(), totalWritten / 4));

									audioTrack.setNotificationMarkerPosition(totalWritten / (channels * 2));
								} catch (IllegalStateException ex) {
									ex.printStackTrace();
									Log.e(LOG_TAG, "playThread interrupted while in poison");
								}

							} else {
								// If playback was already running and nothing is left queued,
								// completion comes from the marker at the last written frame, or
								// is posted here if playback has already passed it.
								if (circularBuffer.size() == 0) {
									Log.d(LOG_TAG, "time to notify playback complete on poison");
									stoppedPlaying = true;
									// For example, 176400 stereo bytes end at frame 44100.
									int endFrame = totalWritten / (channels * 2);
									if (audioTrack.getPlaybackHeadPosition() >= endFrame) {
										postPlayback(PLAYBACK_COMPLETE);
									} else {
										audioTrack.setNotificationMarkerPosition(endFrame);
									}
								}
							}
						}
						// After the end marker, the play thread always exits.
						return;
					}
				}

				Log.d(LOG_TAG, String.format("Playthread is dying, stoppedPlaying:%b", stoppedPlaying));
			}
		});

		playThread.start();
		return true;
	}

	private void postPlayback(final int msg) {
		if (audioFeederListener != null) {
			// A fresh thread per message keeps the play thread from blocking on listener code, but
			// messages may reach the listener out of order.
			Thread playbackMsg = new Thread(new Runnable() {

				@Override
				public void run() {
					if (msg == PLAYBACK_ERROR) {
						audioFeederListener.onError();
					} else if (msg == PLAYBACK_COMPLETE) {
						audioFeederListener.onComplete();
					} else if (msg == PLAYBACK_STARTED) {
						sentLowWatermark = false;
						audioFeederListener.onStarted();
					} else if (msg == PLAYBACK_BUFFERING) {

						// The buffer level is read again when the message runs. Below the low mark
						// it reports bufferStatus() and sets sentLowWatermark; otherwise it
						// reports 100 and clears it.
						if (circularBuffer.size() < AUDIO_WATERMARK_LOW) {
							sentLowWatermark = true;
							audioFeederListener.onBuffering(bufferStatus());
						} else {
							sentLowWatermark = false;
							audioFeederListener.onBuffering(100);
						}
					}

				}
			});
			playbackMsg.start();
		}
	}

	private int bufferStatus() {
		// Integer math: with 3 of 24 slots filled, 300 / 24 gives 12.
		return Math.round(circularBuffer.size() * 100 / depth);
	}

	/**
	 * Queues audio data for playback; a negative length queues the end-of-stream marker.
	 * 
	 * @param data
	 * @param len
	 * @return
	 */
	public int write(byte data[], int len) {
		// Returns -1 once stopped or for a length of zero. Otherwise it returns the buffer write's
		// result, or 0 when the end marker was accepted.
		int res = -1;
		if (stoppedPlaying) {
			return res;
		}

		if (len > 0) {
			res = circularBuffer.write(data, len);
			if (!isPlaying()) {
				Log.d(LOG_TAG, "Posting buffering from write");
				postPlayback(PLAYBACK_BUFFERING);
			}
			// stop() may have run during the buffer write, so stoppedPlaying is checked again.
			if (stoppedPlaying)
				return -1;
		} else if (len < 0) {
			// negative length is a poison pill
			cancelWatermark = true;
			if (circularBuffer.poison()) {
				res = 0;
			}
		}

		return res;
	}

	/**
	 * Cancels the pending fallback and ends the play thread as prepare() does, then stops, flushes
	 * and releases the track.
	 */
	public synchronized void stop() {
		stoppedPlaying = true;
		startOnInit = false;
		if (fallbackHandler != null) {
			fallbackHandler.removeCallbacks(fallBack);
		}

		if (playThread != null) {
			if (playThread.isAlive()) {
				try {
					playThread.interrupt();
					playThread.join();
				} catch (InterruptedException e) {
				}
			}
			playThread = null;
		}

		if (audioTrack != null) {
			try {
				audioTrack.stop();
			} catch (IllegalStateException e) {
				Log.w(LOG_TAG, "Pause IllegalStateException Thrown");
			}
			audioTrack.flush();
			audioTrack.release();
		}
	}

	public void setVolume(float volume_L, float volume_R) {
		if (audioTrack != null) {
			if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
				try {
					// On API 21 and later, equal left and right values use the single-value
					// setVolume; all other cases use setStereoVolume.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && volume_L == volume_R) {
						audioTrack.setVolume(volume_L);
					} else {
						audioTrack.setStereoVolume(volume_L, volume_R);
					}
				} catch (IllegalStateException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public boolean isPlaying() {
		return audioTrack != null ? audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING : false;
	}

	public void pause() {
		if (audioTrack != null) {
			audioTrack.pause();
		}
	}

	public synchronized void play() {
		if (fallbackHandler == null) {
			fallbackHandler = new Handler(Looper.getMainLooper());
		}
		// A fallback check is scheduled on every call, even when playback starts at once; stop()
		// removes it.
		fallbackHandler.postDelayed(fallBack, 500);
		if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
			Log.d(LOG_TAG, String.format("%d,Let's play this stuff", hashCode()));
			try {
				audioTrack.play();
				postPlayback(PLAYBACK_STARTED);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		} else {
			startOnInit = true;
			Log.d(LOG_TAG, String.format("%d, Tried to play but no audioTrack yet", hashCode()));
		}
	}

	public long getPosition() {
		long position = 0;
		if (audioTrack != null) {
			long playbackHead = audioTrack.getPlaybackHeadPosition();
			long sampleRate = audioTrack.getSampleRate();
			// Frames are converted to milliseconds: a head of 66150 frames at 44100 Hz gives 1500
			// ms.
			position = (playbackHead * 1000) / sampleRate;
		}
		return position;
	}

	public int getDuration() {
		return 0;
	}

	@Override
	public void onMarkerReached(AudioTrack at) {
		Log.d(LOG_TAG, "onMarkerReached, posting playback complete");
		if (audioFeederListener != null) {
			audioFeederListener.onComplete();
		}
	}

	@Override
	public void onPeriodicNotification(AudioTrack at) {
	}

	public interface AudioFeederListener {
		public void onBuffering(int percent);

		public void onError();

		public void onComplete();

		public void onStarted();
	}
}
