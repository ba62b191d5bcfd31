/*
 * Plays a preroll ad video described by a PrerollInfo from the launching intent, reports its
 * tracking URLs, then opens NowPlayingActivity. onCreate builds a SurfaceView, fires the
 * impression URLs and registers a call-state listener. When the surface is created, PlayThread
 * prepares a MediaPlayer asynchronously. onPrepared starts playback, fires the start URL and
 * launches TimerUpdateThread to fire the midpoint URL. Completion fires the complete URL and moves
 * on. mMediaPlayer is shared by the UI, player callbacks and the timer thread, and setting it to
 * null is what stops the timer.
 */
package com.brirevio.play;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.LinearLayout;

import com.brirevio.Log;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.view.ScreenManager;
import com.brirevio.view.SplashActivity;
import com.brirevio.vo.PrerollInfo;

import java.util.Vector;

public class VideoPlayActivity extends Activity {

	private static final String TAG = "com.brirevio.play.VideoPlayScreen";
	/**
	 * Set when a call starts before the player exists; onPrepared then applies the mute.
	 */
	private boolean isPhoneCalling;
	// 播放时间总长度
	private long duration;
	private ProgressDialog bufferingDialog;
	private PrerollInfo prerollInfo;
	private SurfaceHolder holder;
	private SurfaceView mPreview;
	private MediaPlayer mMediaPlayer;
	private int mVideoWidth;
	private int mVideoHeight;
	private LinearLayout mainLayout;
	/**
	 * Becomes true after the first onPrepared; any later onPrepared is treated as the end of the
	 * ad.
	 */
	private boolean isVideoStart = false;
	private String path;
	/**
	 * Stops a recreated surface from starting a second player.
	 */
	private boolean isCallVideoPlay = false;
	private PhoneStateListener mPhoneStateListener;

	/**
	 * 视频初始化
	 * */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// On reentry the activity finishes before any setup, so every field stays null, which the
		// null checks in onDestroy and release cover.
		if (SplashActivity.ifReentry) {
			this.finish();
			this.onDestroy();
			SplashActivity.ifReentry = false;
			return;
		}

		// Cancelable dialog, dismissed in onPrepared, toNowPlaying or release.
		bufferingDialog = ProgressDialog.show(VideoPlayActivity.this, "",
				"Buffering...", true, true);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Gets the Bundle object passed into the Intent  to play a video.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Requires extras holding a parcelable under "prerollInfo"; without it this line or the
		// next fails.
		prerollInfo = (PrerollInfo) bundle.getParcelable("prerollInfo");
		path = prerollInfo.getAdVideoUrl(this);
		mainLayout = new LinearLayout(this);
		setContentView(mainLayout);
		mPreview = new SurfaceView(this);
		holder = mPreview.getHolder();
		holder.addCallback(new VideoCallback());
		// Push-buffer surfaces are what MediaPlayer needs for video output on older Android
		// releases.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mainLayout.addView(mPreview);
		/**
		 * Ad Impression
		 */
		if (prerollInfo.getImpressionMyadseverUrl() != null
				|| prerollInfo.getImpressionAnotheradseverUrl() != null) {
			// Both entries are added even if one is null, because CallAdUrlTask skips null
			// entries.
			Vector<String> vcImprssionUrl = new Vector<String>();
			vcImprssionUrl.addElement(prerollInfo.getImpressionMyadseverUrl());
			vcImprssionUrl
					.addElement(prerollInfo.getImpressionAnotheradseverUrl());
			new CallAdUrlTask(vcImprssionUrl).execute();
		}
		/** 引入Activity管理机制**/
		ScreenManager.getScreenManager().pushActivity(this);

		/** 监听手机来电 **/

		TelephonyManager mTelephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Kept in a field so onDestroy can unregister it.
		mTelephonyManager.listen(mPhoneStateListener = new PhoneStateListener() {

			public void onCallStateChanged(int state, String incomingNumber) {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					Log.i("TAG", "TelephonyManager.CALL_STATE_IDLE");
					// 继续播放广告或广播
					if (mMediaPlayer != null) {
						mMediaPlayer.setVolume(1, 1);
					}
					super.onCallStateChanged(state, incomingNumber);
					break;
				default:
					// Any state other than idle mutes the player. Before the player exists, the
					// flag defers the mute to onPrepared.
					Log.i("TAG", "Incoming call, fading music out");
					if (mMediaPlayer != null)
						mMediaPlayer.setVolume(0, 0);
					else
						isPhoneCalling = true;
					break;
				}
			}
		}, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Called from the completion listener or from a repeated onPrepared. Stop or release errors
	 * are ignored so the complete URL and navigation still happen, and clearing mMediaPlayer ends
	 * the timer loop.
	 */
	private void videoComplete() {
		Log.d(TAG, "onCompletion called");
		try {
			mMediaPlayer.stop();
			mMediaPlayer.release();
		} catch (Exception exception) {
		}
		mMediaPlayer = null;
		mPreview = null;
		holder = null;

		String url = prerollInfo.getCompleteUrl();
		Log.d(TAG, "onCompletion=====ad complete url===" + url);
		if (url != null && url.trim().length() > 0) {
					new CallAdUrlTask(url, 1).execute();
		}
		mainLayout = null;
		toNowPlaying();
	}

	/**
	 * Go into play screen
	 * 
	 * */
	private void toNowPlaying() {

		// The dialog can still be showing if setup failed before the video was prepared.
		if (bufferingDialog != null)
			bufferingDialog.dismiss();

		ScreenManager.getScreenManager().popActivity();
		Intent intent = new Intent();
		intent.setClass(VideoPlayActivity.this, NowPlayingActivity.class);
		Bundle bundlevideo = new Bundle();
		intent.putExtras(bundlevideo);
		startActivity(intent);
	}

	/**
	 * 负责调用广告URL地址
	 * 
	 */
	private class CallWebServiceThread extends Thread {

		private Vector<String> urls = null;

		private String url = null;
		private int type = 0;

		public CallWebServiceThread(String url, int type) {

			this.url = url;
			this.type = type;
		}

		public CallWebServiceThread(Vector<String> vAdUrls) {
			urls = vAdUrls;
		}

		@Override
		public void run() {
			if (type == 0) {
				if (urls == null)
					return;
				for (int i = 0; i < urls.size(); i++) {
					if (urls.elementAt(i) != null) {
						String url = urls.elementAt(i);

						Log.i(TAG,
								"***********CallWebServiceThread=====ad impression url==="
										+ url);
						HttpDataGetter.callWebServiceURL(url);
					}
				}
			} else {
						HttpDataGetter.callWebServiceURL(url);
			}
		}

	}

	/**
	 * The list constructor leaves type at 0 and sends each non-null URL. The single-URL
	 * constructor is called with type 1; with type 0 it would take the list branch, find urls null
	 * and send nothing.
	 */
	private class CallAdUrlTask extends AsyncTask<Void, Integer, Void> {

		private Vector<String> urls = null;

		private String url = null;
		private int type = 0;

		public CallAdUrlTask(String url, int type) {

			this.url = url;
			this.type = type;
		}

		public CallAdUrlTask(Vector<String> vAdUrls) {
			urls = vAdUrls;
		}
		 @Override
		protected Void doInBackground(Void... params) {
				if (type == 0) {
					if (urls == null)
						return null;
					for (int i = 0; i < urls.size(); i++) {
						if (urls.elementAt(i) != null) {
							String url = urls.elementAt(i);

							Log.i(TAG,
									"***********CallAdUrlTask=====ad impression url==="
											+ url);
							HttpDataGetter.callWebServiceURL(url);
						}
					}
				} else {
					HttpDataGetter.callWebServiceURL(url);
				}
				// Marking the task cancelled means AsyncTask delivers onCancelled instead of
				// onPostExecute.
				cancel(false);
				return null;
			}

	}
	/**
	 * 
	 * 控制视频播放
	 * 
	 */
	private class VideoCallback implements SurfaceHolder.Callback {

		public void surfaceCreated(SurfaceHolder holder) {
			if (isCallVideoPlay)
				return;
			Log.d(TAG, "surfaceCreated called");
			try {
				isCallVideoPlay = true;
				PlayThread thread = new PlayThread();
				thread.start();
			} catch (Exception e) {
				Log.e("com.brirevio.play.VideoPlayScreen", e.getMessage(), e);
				// If the play thread cannot start, the ad is skipped.
				toNowPlaying();
			}
		}

		public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width,
				int height) {
			Log.d(TAG, "surfaceChanged called");

		}

		public void surfaceDestroyed(SurfaceHolder surfaceholder) {
			Log.d(TAG, "surfaceDestroyed called");
		}

	}

	private class VideoOnPreparedListener implements
			MediaPlayer.OnPreparedListener {

		public VideoOnPreparedListener() {
			super();
		}

		public void onPrepared(MediaPlayer mp) {
			// See isVideoStart: a second prepare event ends the ad instead of restarting it.
			if (isVideoStart) {
				videoComplete();
				return;
			}
			Log.d(TAG, "onPrepared called");
			mVideoWidth = mMediaPlayer.getVideoWidth();
			mVideoHeight = mMediaPlayer.getVideoHeight();

			Log.d(TAG, "***********mVideoWidth=====" + mVideoWidth
					+ "==mVideoHeight===" + mVideoHeight);

			// Width or height is 0 when the size is unknown, and then the surface keeps its
			// default size.
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				holder.setFixedSize(mVideoWidth, mVideoHeight);
			}
			mMediaPlayer.start();
			bufferingDialog.dismiss();
			bufferingDialog = null;
			String url = prerollInfo.getStartUrl();

			Log.d(TAG, "***********onPrepared=====ad start url===" + url);
			if (url != null && url.trim().length() > 0) {
				new CallAdUrlTask(url, 1).execute();
			}

			duration = mMediaPlayer.getDuration();

			// Applies a mute requested by a call that arrived before the player existed.
			if (isPhoneCalling) {
				mMediaPlayer.setVolume(0, 0);
			}
			/**
			 * 监听广告播放的时间是否达到中点
			 * */
			TimerUpdateThread timerUpdateThread = new TimerUpdateThread();
			// Polling every 500 ms at minimum priority keeps the timer from competing with
			// playback.
			timerUpdateThread.setPriority(Thread.MIN_PRIORITY);
			timerUpdateThread.start();

			isVideoStart = true;
		}

	}

	private class VideoOnCompletionListener implements
			MediaPlayer.OnCompletionListener {

		private VideoOnCompletionListener() {
		}

		public void onCompletion(MediaPlayer mp) {
			videoComplete();
		}
	}

	/**
	 * Prepares the ad video player off the UI thread.
	 * 
	 */
	private class PlayThread extends Thread {
		public PlayThread() {
		}

		public void run() {
			playVideo();
		}

		private void playVideo() {
			try {
				// Assigned on this worker thread; the timer and the UI thread read the same field.
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(path);
				mMediaPlayer.setDisplay(holder);
				// The listeners are set before prepareAsync is called. Any setup failure
				// skips the ad and goes straight to the now-playing screen.
				mMediaPlayer
						.setOnCompletionListener(new VideoOnCompletionListener());
				mMediaPlayer
						.setOnPreparedListener(new VideoOnPreparedListener());
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.prepareAsync();
			} catch (Exception exception1) {
				toNowPlaying();
			}
		}
	}

	/**
	 * 此线程主要完成对广告播放计时
	 */
	private class TimerUpdateThread extends Thread {
		private boolean _threadCanRun;
		private boolean midIfCalled = false;

		public void run() {
			Log.i(TAG, "******************TimerUpdateThread== is run===");
			_threadCanRun = true;
			while (_threadCanRun) {
				try {
					// videoComplete and onDestroy set the player to null, which ends this loop.
					if (mMediaPlayer == null)
						return;
					if (mMediaPlayer != null) {
						// Example: duration 30000 fires once the position reaches 15000, up to one
						// 500 ms poll late. If getDuration returned -1 (unknown), the threshold is
						// 0 and the URL fires on the first check.
						if ((duration / 2) <= mMediaPlayer
								.getCurrentPosition()) {
							if (!midIfCalled) {
								// 调用广告中点URL地址
								String url = prerollInfo.getMidpointUrl();
								Log.i(TAG,
										"***********TimerUpdateThread=====ad Midpoint url==="
												+ url);
								if (url != null && url.trim().length() > 0) {
										new CallAdUrlTask(url, 1).execute();
								}
								midIfCalled = true;
								// The midpoint URL is sent once, then the thread exits.
								return;
							}
						}
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException interruptedexception) {
					}
					continue;
				} catch (Exception exception) {
				}

			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops call-state callbacks after the activity is gone.
		if (mPhoneStateListener != null) {
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
					.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
			mPhoneStateListener = null;
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consuming the back key means the ad cannot be left with back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Dismissing the dialog before the window goes away avoids a leaked window; the view
	 * references are dropped and the layout emptied.
	 */
	public void release(){
		if (bufferingDialog != null)
			bufferingDialog.dismiss();
		bufferingDialog = null;
		mPreview = null;
		holder = null;
		if(mainLayout != null){
			mainLayout.removeAllViews();
			mainLayout = null;
		}
	}
}
