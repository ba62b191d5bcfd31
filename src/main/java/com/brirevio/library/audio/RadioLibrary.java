/*
 * Plays live and interactive radio streams and reports on them. Live playback resolves a mount
 * name through a background XML lookup into a MountInfo, builds a stream URL from it and hands
 * that URL to an FFMPEGPlayer, which is started once it reports prepared. Player errors walk first
 * through the MountInfo's fallback URLs and then down the sorted mountpoint list. Interactive
 * playback instead starts an InteractiveQueuePlayer fed by an InteractiveTrackProducer. Player
 * callbacks and audio-focus changes all funnel into setState, while one Handler forwards play,
 * stop and two-second playhead messages to AppSdk and another posts a timed health diagnostic.
 */
package com.brirevio.library.audio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nielsen.app.sdk.AppSdk;
import com.nielsen.app.sdk.IAppNotifier;
import com.brirevio.library.containers.Metadata;
import com.brirevio.library.containers.MountInfo;
import com.brirevio.library.models.Mountpoint;
import com.brirevio.library.utils.ListenerTracker;
import com.brirevio.library.utils.Reporter;
import com.brirevio.library.utils.SystemUtils;
import com.brirevio.library.xml.MountInfoSAXHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * 
 * @class RadioLibrary
 *
 * Main class for playing and handling radio streams 
 *
 */

public class RadioLibrary implements AudioManager.OnAudioFocusChangeListener,
		MediaPlayerInterface.OnStartedListener,
		MediaPlayerInterface.OnErrorListener,
		MediaPlayerInterface.OnMetadataListener,
		MediaPlayerInterface.OnCompletionListener,
		MediaPlayerInterface.OnBufferingUpdateListener,
		MediaPlayerInterface.OnPreparedListener,
		IAppNotifier,
	    Application.ActivityLifecycleCallbacks{

	
	/**
	 * Sent as TGT in the lookup URL and passed to MountInfo when stream URLs are built;
	 * distribution and source play the same role as DIST and SRC.
	 */
	private final String target;
	private final String distribution;
	private final String source;
	/**
	 * Appended raw to the lookup URL and passed to URL building; every play call replaces it, so
	 * restartStream replays with the last value given.
	 */
	private String userData;
	
	/**
	 * Created lazily by getListenerTracker unless one was set first; only the interactive path
	 * uses it here.
	 */
	private ListenerTracker listenerTracker;
	
	/**
	 * Sent as the User-Agent header of the lookup, set on each FFMPEGPlayer and reported in
	 * diagnostics; the short constructor passes target here.
	 */
	private final String userAgent;
	private String listenerId;
	
	private String mNielsenChannelId;
	private AppSdk mAppSdk;
	/**
	 * Message codes for nielsenUpdater; they only need to differ from each other.
	 */
	private static final int NIELSEN_PLAY = 1281;
	private static final int NIELSEN_STOP = 1282;
	private static final int NIELSEN_2SECOND_PING = 1283;
    /**
     * Changed only by the activity resume and pause callbacks, and reported as appForeground in
     * diagnostics.
     */
    private boolean appInforeground=false;
    
	/**
	 * Alternative URLs of lastMountInfo, fetched on the first null lookup result after a
	 * successful one; the index points at the next URL to try and is -1 until the list is fetched.
	 */
	private ArrayList<String> lastMountInfoFallbacks;
	private int lastMountInfoFallbackIndex;
	
	/**
	 * The single active player; every play path stops and releases it before replacing it, and
	 * null means nothing is loaded.
	 */
	private MediaPlayerInterface currentPlayer;
	
	/**
	 * WATERMARK_LOW is the percent under which onBufferingUpdate starts looking for a run-out.
	 */
	public final static int WATERMARK_HIGH = 70,
			WATERMARK_LOW = 20;
	
	/**
	 * Reordered copy made by sortMounts and cleared by stop; currentMountpointIndex is advanced by
	 * onError and must stay below the size for diagnostics to run.
	 */
	private List<Mountpoint> mountpoints;
	private int currentMountpointIndex;
	
	private InteractiveTrackProducer interactiveTrackProducer;
	
	/**
	 * 
	 * @enum State
	 * Define the different state allowed on the radio
	 */
	public enum State {
		kStateNothing,
		kStateConnecting,
		/**
		 * Entered whenever a buffering update reports under 100 percent.
		 */
		kStateBuffering,
		kStatePlaying,
		kStatePaused,
		kStateStopped,
	};
	;
	
	/**
	 * 
	 * @enum Quality Defines the quality of the music listened
	 */
	public enum Quality {
		High, Low, };
		
		/**
		 * 
		 * @enum Format defines the format of the music
		 */
	public enum Format  {
			AAC, MP3, };

	
	/**
	 * Starts null, so the first setState call always notifies the delegate.
	 */
	private State state;
	private MountInfo lastMountInfo;
	/**
	 * Previous buffering percent; set to -1 after each live lookup starts, so the first update
	 * after a reconnection counts as a drop only if it is zero.
	 */
	private int lastBufferMark;
	
	private AudioManager audioManager;
	private int currentAudioFocus;
	
	private String mStationName;
	
	/**
	 * Not reference counted, so the single release in stop frees it even after several acquires,
	 * one per prepared stream.
	 */
	private final WifiManager.WifiLock wifiLock;
	
	/**
	 * -1 means no interactive station has been played; restartStream needs both ids set before it
	 * replays one.
	 */
	private int mStationId = -1;
	private int mAndomediaId = -1;
	
	private boolean isInteractive;
	private File interactiveTempFolder;
	private final Context context;
	
	/**
	 * Read by formatFromEnum and sortMounts, so a change takes effect on the next play call.
	 */
	private Quality mQuality = Quality.High;
	private Format mFormat = Format.AAC;
	
	private final String LOG_TAG = "RadioLibrary";
	
	private static final String TAG = "RadioLibrary";
	
	public interface RadioLibraryInterface {
		public void onState(State newState);
		public void onMetadata(Metadata metadata);
		public void onError(Exception exception);
		public void onUnlikelyToKeepUp();
	}
	
	
	public RadioLibrary(Context context, RadioLibraryInterface delegate,
			String distribution, String source, String target) {
		// The short form uses target as the user agent and starts with no listener id.
		this(context, delegate, distribution, source, target, target, null);
	}
	public RadioLibrary(Context context, RadioLibraryInterface delegate,
			String distribution, String source, String target, String userAgent, String listenerId) {
		super();
		
		this.context = context;
		this.distribution = distribution;
		this.source = source;
		this.target = target;
		this.delegate = delegate;
		this.listenerId = listenerId;
		this.userAgent = userAgent;
		// Health monitoring is on by default; startHealthMonitor checks it on each live play.
		mHealthMonitoring = true;
		
		// Loaded once here, before playURL creates any FFMPEGPlayer.
		FFMPEGPlayer.loadLibrary(context);
		
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		
		WifiManager wm = (WifiManager) context
				.getSystemService(android.content.Context.WIFI_SERVICE);
		
		wifiLock = wm.createWifiLock("Wavelet");
		// With reference counting off, repeated acquire calls need only one release.
		wifiLock.setReferenceCounted(false);
		
		// Cache folder handed to the InteractiveTrackProducer; mkdir creates only the last level
		// of the path.
		interactiveTempFolder = SystemUtils.getDiskCacheDir(context, "wavelet");
		if (!interactiveTempFolder.exists()) 
			interactiveTempFolder.mkdir();
		
	}
	
	/**
	 * May be null; every call to it in this class is null-checked.
	 */
	private final RadioLibraryInterface delegate;
	
	
	/**
	 * Obtain the nielsen URL for opt out
	 * @return the optout URL
	 */
	
	public String getNielsenOptOutUrl() {
		// mAppSdk is set only by initializeNielsen, so this and optOutNielsen need that call
		// first.
		return mAppSdk.userOptOutURLString();
	}
	
	/**
	 * Passed the URL to opt out the nielsen service
	 * @param optOutUrl
	 */
	public void optOutNielsen(String optOutUrl) {
		mAppSdk.userOptOut(optOutUrl);
	}
		
	/**
	 * Set the listener identifier.
	 * 
	 * @param ID
	 */
	public void setListenerId(String ID) {
		// Read when stream URLs and diagnostics are built and when the interactive producer is
		// first created; a producer that already exists keeps its old id.
		this.listenerId = ID;
	}
	
	/**
	 *
	 * @param quality
	 * Set the music quality for the listening experience 
	 */
	
	public void setQuality(Quality quality) {
		mQuality = quality;
	}
	
	
	/**
	 * Get the quality of the listening experience
	 * @return
	 */
	public Quality getQuality() {
		return mQuality;
	}
	/**
	 * Defines the format of the radio 
	 * @param format
	 */
	public void setFormat(Format format) {
		mFormat = format;
	}
	
	/**
	 * 
	 * @return
	 * Get the format of the radio
	 */
	public Format getFormat() {
		return mFormat;
	}
	
	/**
	 * Returns if the current station is interactive or not
	 * @return
	 */
	public boolean getIsInteractive() {
		return isInteractive;
	}
	
	/**

	 * Get the audio focus in this moment
	 * @return
	 */
	public int getCurrentAudioFocus() {
		return currentAudioFocus;
	}
	
	/**
	 * Set the state of the audio focus 
	 * @param value
	 */
	public void setCurrentAudioFocus(int value) {
		currentAudioFocus = value;
	}
	
	public boolean isHealthMonitoring() {
		return mHealthMonitoring;
	}
	
	private boolean mHealthMonitoring;
	/**
	 * Checked only in startHealthMonitor, so turning it off does not cancel a diagnostic that is
	 * already posted.
	 */
	public void setHealthMonitoring(boolean val) {
		mHealthMonitoring = val;
	}
	
	
	
	/**
	 * Set the ListenerTracker for register the listening experience 
	 * @param tracker
	 */
	public void setListenerTracker(ListenerTracker tracker) {
		listenerTracker = tracker;
	}
	
	/**
	 * Set the name of the station for identify the station on the listening
	 * @param name
	 */
	public void setStationName(String name) {
		mStationName = name;
	}
	
	/**
	 * Get the listener tracker, creating a default one if none was set
	 * @return
	 */
	
	public ListenerTracker getListenerTracker() {
		// Built on first use, with the listener-tracking endpoint overridable through the url.lt
		// system property; a tracker set earlier is kept instead.
		if (listenerTracker == null) {
			listenerTracker = new ListenerTracker(distribution, source, target,
					System.getProperty("url.lt", "http://lt.tritondigital.com/lt"),
					"http://history.listenhub.example/PlayHistoryVerificationService/PlayHistoryVerificationService.svc/UpdateStatus",
					"http://history.listenhub.example/PlayHistoryVerificationService/PlayHistoryVerificationService.svc/UpdateStatusOnClose",
					"http://users.listenhub.example/PlayerUserService/PlayerLogin.aspx");
		}
		return listenerTracker;
	}
	
	public File getTempFolder() {
		return interactiveTempFolder;
	}
	
	/**
	 * Maps format and quality to the producer's format code; for example AAC with Low gives
	 * AAC_16, and any format other than AAC is treated as MP3.
	 */
	private String formatFromEnum(Format format, Quality quality) {
		if (format == Format.AAC) {
			return (quality == Quality.High ? "AAC_64" : "AAC_16");
			
		}
		
		return quality == Quality.High ? "MP3_128" : "MP3_32";
		
	}
	
	/**
	 * Get if the radio is playing or not
	 * @return
	 */
	public boolean isPlaying() {
		if (currentPlayer != null)
			return currentPlayer.isPlaying();
		else
			return false;
	}
	
	public long getPosition() {
		// Zero when no player is loaded.
		return currentPlayer != null ? currentPlayer.getCurrentPosition() : 0;
	}
	
	public boolean isAppInforeground() {
		return appInforeground;
	}

	public void setAppInforeground(boolean appInforeground) {
		this.appInforeground = appInforeground;
	}
	
	/**
	 * Until this succeeds nielsenEnabled stays false, so the handler drops play, stop and ping
	 * messages; a JSON failure or an invalid SDK leaves it false.
	 */
	public void initializeNielsen(String appName, String appId, String appVersion,
			String sfcode) {
		JSONObject defaultsJSONObject = new JSONObject();
		try {
			defaultsJSONObject.put("appName", appName);
			defaultsJSONObject.put("appVersion", appVersion);
			defaultsJSONObject.put("sfcode", sfcode);
			defaultsJSONObject.put("appId", appId);
			// The SDK reports its events back through onAppSdkEvent on this object.
			mAppSdk = AppSdk.getInstance(context, defaultsJSONObject.toString(), this);
			if (!AppSdk.isValid()) {
				Log.e(LOG_TAG, "Failed in creating the App SDK framework");
			} else {
				nielsenEnabled = true;
			}
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Failed to construct JSON");
		}
	}
	
	/**
	 * Acts only while audio is playing; live mode re-sorts the stored mount list with the current
	 * quality and format and starts again from its head, interactive mode replays the stored
	 * station with an empty user id.
	 */
	public void restartStream() {
		if (currentPlayer != null && currentPlayer.isPlaying()) {
			if (!isInteractive && mountpoints != null) {
				try {
					playLiveRadio(mountpoints, mNielsenChannelId, userData, mStationName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (mStationId != -1 && mAndomediaId != -1) {
				playInteractiveRadio(mStationId, mAndomediaId, mNielsenChannelId, "", userData);
			}
		}
	}
	
	/**
	 * Resumes the existing player without a new lookup and sends the play message so measurement
	 * restarts.
	 */
	public void unpause() {
		if (currentPlayer != null ) {
			currentPlayer.start();
			setState(State.kStatePlaying);
			nielsenUpdater.sendEmptyMessage(NIELSEN_PLAY);
		}
	}
	
	public void pause() {
		if (currentPlayer != null) {
			currentPlayer.pause();
			setState(State.kStatePaused);
			nielsenUpdater.sendEmptyMessage(NIELSEN_STOP);
		}
	}
	
	public void setVolume(float leftVolume, float rightVolume) {
		if (currentPlayer != null) {
			currentPlayer.setVolume(leftVolume, rightVolume);
		}
	}
	
	/**
	 * Notifies the delegate only on a real change, so repeated buffering updates at the same state
	 * stay silent.
	 */
	public void setState(State state) {
		if (this.state != state) {
			this.state = state;
			
			if (delegate != null) {
				delegate.onState(state);
			}
		}
	}
	
	public State getState() {
		return state;
	}
	
	/**
	 * False when nothing is loaded; otherwise whatever the player returns.
	 */
	public boolean skip() {
		if (currentPlayer == null)
			return false;
		
		return currentPlayer.skip();
	}
	
	/**
	 * Tears down any current player, records the station for restartStream, and starts the queue
	 * player at once with no prepare step, so wifi lock, audio focus and the play message are
	 * taken here rather than in onPrepared.
	 */
	public void playInteractiveRadio(final int stationId, final int andomediaUserId, String nielsenChannelId, String tritondigitalUserId, String userData) {
		if (currentPlayer != null) {
			currentPlayer.stop();
			currentPlayer.release();
			currentPlayer = null;
		}
		mStationId = stationId;
		mAndomediaId = andomediaUserId;
		mNielsenChannelId = nielsenChannelId;
		this.userData = userData;
		
		isInteractive = true;
		setState(State.kStateConnecting);
		
		listenerTracker = getListenerTracker();

		// Created only on the first interactive play; later calls reuse it with its original
		// listener id, user id, agent and userData and only re-initialise the station.
		if (interactiveTrackProducer == null) {
			interactiveTrackProducer = new InteractiveTrackProducer(listenerTracker, interactiveTempFolder, context, listenerId, tritondigitalUserId, userAgent, this.userData);
		}
		
		Format format = getFormat();
		Quality quality = getQuality();
		// Tracker and producer are pointed at the new station before the player is built on top of
		// them.
		listenerTracker.initStation(stationId, andomediaUserId);
		interactiveTrackProducer.initStation(stationId, formatFromEnum(format, quality));
		
		// Start the interactive player
		currentPlayer = new InteractiveQueuePlayer(listenerTracker, interactiveTrackProducer);
		currentPlayer.setOnStartedListener(this);
        currentPlayer.setOnErrorListener(this);
        currentPlayer.setOnMetadataListener(this);
        currentPlayer.setOnCompletionListener(this);
        currentPlayer.setOnBufferingUpdateListener(this);
		currentPlayer.start();
			
        wifiLock.acquire();
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		nielsenUpdater.sendEmptyMessage(NIELSEN_PLAY);
		        
	}
	
	
	/**
	 * Handling streamtheworld stuff for mounts
	 * 
	 * Get the listening experience from streamtheworld
	 *   
	 * @param mounts listening through mount point to decide which is the best option
	 * @param nielsenChannelId
	 * @param userData
	 * @param stationName
	 * @throws Exception
	 */
	
	public void playLiveRadio(List<Mountpoint> mounts, String nielsenChannelId, String userData, String stationName)
			throws Exception {
		// A null or empty list plays nothing and only marks the session as live.
		if (mounts != null && mounts.size() > 0) {
			currentMountpointIndex = 0;
			// The index is reset before sortMounts replaces the mountpoints field, so playback
			// starts at the head of the new order.
			sortMounts(mounts);
			mStationName = stationName;
			
			// Resets the health counters and schedules the first diagnostic ten minutes out.
			startHealthMonitor();
			playLiveRadio(mountpoints.get(currentMountpointIndex), nielsenChannelId, userData);
		}
		// The lookup result arrives later through onPostExecute, so the flag is already false when
		// the live stream starts.
		isInteractive = false;
	}
	
	/**
	 * Does nothing when the mountpoint or its name is null.
	 */
	private void playLiveRadio(Mountpoint mountpoint, String nielsenChannelId, String userData) throws Exception {
		if (mountpoint != null) {
			String mount = mountpoint.getName();
			
			if (mount != null) {
				playLiveRadio(mount, nielsenChannelId, userData);
			}
		}
	}
	
	/**
	 * 
	 * Play a live radio
	 * @param mount
	 * @param userData
	 * @throws Exception
	 */
	public void playLiveRadio(final String mount, String nielsenChannelId, String userData)
			throws Exception {
		// The old player is released before the lookup so two streams never play at once.
		if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
            currentPlayer = null;
		}
		
		// A lookup still running from an earlier call is cancelled so its onPostExecute can't
		// start a stale mount.
		if (mountInfoTask != null
				&& mountInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
			mountInfoTask.cancel(true);
		}
		mountInfoTask = null;
		
		this.userData = userData;
		mNielsenChannelId = nielsenChannelId;
		setState(State.kStateConnecting);
		
		
		// Why using a async task? Because the mount info has to be
		// refreshed on each reconnection
		// , so we might need to access the network from time to time
		// and that's against a network opeation from the main thread
		// which will be a disaster
		mountInfoTask = new AsyncTask<String, Integer, MountInfo>() {
			
			@Override
			protected MountInfo doInBackground(String... mount) {
				// Builds the lookup URL from the url.livestream property or the default endpoint;
				// mount ABC gives a query beginning version=1.5&lang=en&mount=ABC followed by SRC,
				// DIST and TGT.
				String clickUrl = String
						.format(System.getProperty("url.livestream", "http://playerservices.streamtheworld.com/api/livestream") + "?version=1.5&lang=en&mount=%s&SRC=%s&DIST=%s&TGT=%s",
								mount[0], source, distribution, target);
				
				// Reads the field when the task runs, not when it was created, so userData must
				// already be a query fragment such as &key=value.
				clickUrl += RadioLibrary.this.userData;
				Log.d(RadioLibrary.TAG, "doInBackground, clickUrl: " + clickUrl);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				
				// Up to ten attempts; an I/O or parse failure is logged and retried at once with
				// no delay, and a cancel ends the loop after the current attempt.
				for (int i = 0; i < 10; i++) {
					SAXParser sp;
					try {
						sp = spf.newSAXParser();
						
						MountInfoSAXHandler handler = new MountInfoSAXHandler(
								context);
						URL u;
						
						u = new URL(clickUrl);
						URLConnection uc = u.openConnection();
						uc.setRequestProperty("User-Agent", userAgent);
						
						InputStream in = uc.getInputStream();
						try {
							sp.parse(in, handler);
						} finally {
							in.close();
						}
						// Returns on the first attempt that parses, so later attempts never run.
						return handler.getMountInfo();
					} catch (IOException e) {
						Log.e(TAG, "doInBackground() IOException: " + e.toString());
						e.printStackTrace();
					} catch (ParserConfigurationException e) {
						Log.e(TAG, "doInBackground() ParserConfigurationException: " + e.toString());
						e.printStackTrace();
					} catch (SAXException e) {
						Log.e(TAG, "doInBackground() SAXException: " + e.toString());
						e.printStackTrace();
					}
					
					if (isCancelled()) {
						break;
					}
				}
				
				// After ten failures null reaches playMount, which then falls back to the previous
				// MountInfo's URLs.
				return null;
			}
			
			@Override
			protected void onPostExecute(MountInfo mountInfo) {
				playMount(mountInfo);
			}
		};
		
		// The mount is the single task argument, read back as mount[0].
		mountInfoTask.execute(mount);
		lastBufferMark = -1;
	}
	
	/**
	 * Splits by quality, orders each group to put the chosen format first, then places the
	 * preferred quality's group ahead; with Low and MP3, mounts High AAC, Low AAC, Low MP3 become
	 * Low MP3, Low AAC, High AAC.
	 */
	private void sortMounts(List<Mountpoint> mounts) {
		if (mounts == null || mounts.size() == 0) {
			return;
		}
		
		mountpoints = new ArrayList<Mountpoint>(mounts.size());
		
		List<Mountpoint> streamsHighQuality = new ArrayList<Mountpoint>();
		List<Mountpoint> streamsLowQuality = new ArrayList<Mountpoint>();
		
		for (Mountpoint m : mounts) {
			// Anything not High, a null quality included, goes to the low group.
			if (m.getStreamQuality() == Quality.High) {
				
				streamsHighQuality.add(m);
			} else // high and low qualities are the only that we got
			{
				streamsLowQuality.add(m);
			}
		}
		
		Comparator<Mountpoint> comparator = new Comparator<Mountpoint>() {
			public int compare(Mountpoint arg0, Mountpoint arg1) {
				int result = 0;
				Format myFormat = getFormat();
				// Equal formats tie; otherwise the mount whose format matches the chosen one sorts
				// first.
				if (arg0.getStreamFormat() == arg1.getStreamFormat())
					result = 0;
				else if (arg0.getStreamFormat() == myFormat) {
					result = -1;
				} else if (arg1.getStreamFormat() == myFormat) {
					result = 1;
				}
				
				return result;
			}
		};
		
		// Sorting priority
		
		Collections.sort(streamsHighQuality, comparator);
		Collections.sort(streamsLowQuality, comparator);
		
		if (getQuality() == Quality.High) {
			mountpoints.addAll(streamsHighQuality);
			mountpoints.addAll(streamsLowQuality);
		} else {
			mountpoints.addAll(streamsLowQuality);
			mountpoints.addAll(streamsHighQuality);
		}
		
	}
	
	private AsyncTask<String, Integer, MountInfo> mountInfoTask;
	
	/**
	 * Channel JSON for AppSdk.play; an id ch1 gives {"channelName":"ch1"}.
	 */
	private String getChannelInfo() {
		return "{\"channelName\":\""+ mNielsenChannelId +"\"}";
	}
	
	private String getStationMetadata() {
		JSONObject metaDataJSONObject = new JSONObject();
		try {
			metaDataJSONObject.put("type", "radio");
			metaDataJSONObject.put("provider", "Northgate Audio");
			metaDataJSONObject.put("assetid", mNielsenChannelId);
			// stationType is 3 for interactive and 2 for live, read from isInteractive when the
			// play message is handled.
			if (isInteractive)
				metaDataJSONObject.put("stationType", "3");
			else
				metaDataJSONObject.put("stationType", "2");
			
			metaDataJSONObject.put("dataSrc", "cms");
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Failed to construct JSON");
		}
		return metaDataJSONObject.toString();
	}
	
	/**
	 * A non-null result is stored, earlier fallbacks are dropped and its primary URL plays. A null
	 * result steps through the stored MountInfo's fallback URLs, one per call, each counted as a
	 * disconnection; with three fallbacks, three null calls play indexes 0, 1 and 2 and the fourth
	 * reports failure.
	 */
	private void playMount(MountInfo mountInfo) {
		if (mountInfo != null) {
			lastMountInfo = mountInfo;
			lastMountInfoFallbacks = null;
			lastMountInfoFallbackIndex = -1;
			
			playURL(lastMountInfo
					.getUrl(distribution, target, listenerId, userData));
			
		} else if (lastMountInfo != null) {
			// If we still have fallbacks (no chosen ones), try with next or if
			// this is the 1st time, get the fallbacks for current mount
			
			if (lastMountInfoFallbacks == null) {
				lastMountInfoFallbacks = lastMountInfo.getUrls(distribution,
						target, listenerId, userData);
				lastMountInfoFallbackIndex = 0;
			}
			if (lastMountInfoFallbackIndex < lastMountInfoFallbacks
					.size()) {
				mDisconnections++;
				playURL(lastMountInfoFallbacks.get(lastMountInfoFallbackIndex++));
			} else {
				errorOnPlayingMount();
			}
		} else {
			// No MountInfo has ever been resolved, so there are no fallbacks to try.
			errorOnPlayingMount();
		}
	}
	
	private void errorOnPlayingMount() {
		// stop runs first so the delegate sees kStateStopped before the error.
		stop();
		if (delegate != null) {
			delegate.onError(new Exception(
					"All streamtheworld mountpoints failed"));
		}
	}
	
	// Creates a new FFMPEG player for the given stream url and prepares it
	private void playURL(String url) {
		try {
			if (currentPlayer != null) {
				currentPlayer.stop();
				currentPlayer.release();
				currentPlayer = null;
			}
			currentPlayer = new FFMPEGPlayer();
			currentPlayer.setOnStartedListener(this);
			currentPlayer.setOnErrorListener(this);
			currentPlayer.setOnMetadataListener(this);
			currentPlayer.setOnCompletionListener(this);
			currentPlayer.setOnBufferingUpdateListener(this);
			currentPlayer.setOnPreparedListener(this);
			currentPlayer.setDataSource(url);
			currentPlayer.setUserAgent(userAgent);
			// The player is started in onPrepared once it reports ready.
			currentPlayer.prepareAsync();
			
		} catch (Exception e) {
			e.printStackTrace();

			// Setup failures use code -1004 with no player, which onError routes to
			// playMount(null) and so to the next fallback URL.
			onError(null, -1004, 0);
		}
	}
	
	/**
	 * Works with no player too: it still cancels a pending lookup, gives up focus and the wifi
	 * lock, cancels the diagnostic and ends in kStateStopped.
	 */
	public void stop() {
		if (currentPlayer != null) {
			currentPlayer.stop();
			currentPlayer.release();
			currentPlayer = null;
			// The stop message goes out only when a player existed.
			nielsenUpdater.sendEmptyMessage(NIELSEN_STOP);
		}
	if (mountInfoTask != null
			&& mountInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
		mountInfoTask.cancel(true);
	}
	mountInfoTask = null;
	
	audioManager.abandonAudioFocus(this);
	wifiLock.release();
	
	// The diagnostic needs the mountpoints, so it can't run after they are cleared
	mMonitorHandler.removeCallbacks(mMonitorRunnable);
	mountpoints = null;
	
	setState(State.kStateStopped);
	}

	/**
	 * Health counters gathered between reports: buffer percent sum and count for the average,
	 * run-outs from onBufferingUpdate and disconnections from fallback URL attempts.
	 */
	private float mBufferCount;
	private float mBufferSum;
	private int mRunOuts;
	private int mDisconnections;
	/**
	 * Ten minutes in milliseconds.
	 */
	private long mMonitorDelay = 60000 * 10;
	
	@SuppressWarnings("deprecation")
	private Runnable mMonitorRunnable = new Runnable() {
		public void run() {
			performDiagnostic(null);
		}
	};

	/**
	 * Created on the thread that builds this object, so the runnable runs on that thread's looper.
	 */
	private Handler mMonitorHandler = new Handler();
	private boolean nielsenEnabled;
	
	private void startHealthMonitor() {
		if (isHealthMonitoring()) {
			mDisconnections = 0;
			mRunOuts = 0;
			mBufferSum = 0;
			mBufferCount = 0;
			mMonitorHandler.postDelayed(mMonitorRunnable, mMonitorDelay);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void performDiagnostic(Metadata mMetadata) {
		if (mountpoints == null || currentMountpointIndex >= mountpoints.size()) {
			return;
		}
		Map<String, String> params = defaultLiveMonitorParams();
		
		if (mMetadata != null) {
			mMonitorHandler.removeCallbacks(mMonitorRunnable);
			
			if (mMetadata.type == Metadata.MetadataType.COMMERCIAL) {
				String adServiceType;

				// The part of trackID before the first dash, upper-cased, names the ad service, so
				// abc-123 gives ABC; without a dash CM3 is used.
				if (mMetadata.trackID.contains("-")) {
					String[] split = mMetadata.trackID.split("-");
					adServiceType = split[0].toUpperCase();
				} else {
					adServiceType = "CM3";
				}

				// Only the exact title Commercial Break is counted as unpaid.
				String adStatus = mMetadata.title.equals("Commercial Break") ? "adTypeUnpaid"
						: "adTypePaid";

				String adVast = "";

				if (mMetadata.commercialType == Metadata.CommercialType.VAST
						|| mMetadata.commercialType == Metadata.CommercialType.VAST_INLINE) {
					adVast = "VAST";
				}

				Map<String, String> m = new HashMap<String, String>();

				// Commercial values
				m.put("adServiceType", adServiceType);
				m.put("adStatus", adStatus);
				m.put("ad_id", mMetadata.trackID);
				m.put("ad_type", mMetadata.adType);
				m.put("ad_vast", adVast);
				m.put("cue_id", mMetadata.cueId);
				m.put("cue_time_duration", Float.toString(mMetadata.duration));
				m.put("cue_title", mMetadata.title);

				params.putAll(m);
			} else if (mMetadata.type == Metadata.MetadataType.TRACK) {
				Map<String, String> m = new HashMap<String, String>();

				// Track values
				m.put("adStatus", "adTypeContent");
				m.put("cueContentType", "MUS");
				m.put("cue_time_duration", Float.toString(mMetadata.duration));
				m.put("cue_title", mMetadata.title);
				m.put("custom_andoxml_type", mMetadata.customAndoXMLType);
				m.put("program_id", mMetadata.programID);
				m.put("track_album_name", mMetadata.album);
				m.put("track_artist_name", mMetadata.artist);
				m.put("track_cover_url", mMetadata.imageURL);
				m.put("track_id", mMetadata.trackID);
				m.put("track_product_url", mMetadata.trackHash);

				params.putAll(m);
			} else {
				// Other metadata types: LIN counts as content and anything else as unpaid;
				// customAndoXMLType must be non-null here.
				if (mMetadata.customAndoXMLType.equals("LIN"))
					params.put("adStatus", "adTypeContent");
				else
					params.put("adStatus", "adTypeUnpaid");
			}
		}
		
		try {
			// Reporter failures are only logged, so a lost report does not stop playback.
			Reporter.getInstance(context).reportParams(params);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private Map<String, String> defaultLiveMonitorParams() {
		// mountpoints, mStationName, userAgent and lastMountInfo must all be non-null here;
		// performDiagnostic guards only the list and index.
		Mountpoint mount = this.mountpoints.get(this.currentMountpointIndex);
		
		float buffers = 0f;
		
		// Averages buffer percent and scales it to 0–1: a sum of 900 over 12 updates is 75,
		// reported as 0.75.
		if(mBufferCount > 0)
			buffers = mBufferSum / mBufferCount;
		
		buffers = buffers / (float) 100;
		Map<String, String> params = new HashMap<String, String>();
		// Whitespace is stripped from the station name and the agent, while userAgent keeps the
		// agent unchanged.
		params.put("station", mStationName.replaceAll("\\s+", ""));
		params.put("format", mount.getStreamFormat().name());
		params.put("bitrate", Integer.toString(mount.getBitrate()));
		params.put("runouts", Integer.toString(mRunOuts));
		params.put("disconnections", Integer.toString(mDisconnections));
		params.put("buffer", String.format("%.2f", buffers));
		params.put("useragent", userAgent.replaceAll("\\s+", ""));
		params.put("target", target);
		params.put("mediaServiceRequestURL",
				lastMountInfo.getUrl(distribution,
						target, listenerId, userData));
		params.put("mediaStreamLoaded", "Success");
		params.put("mount", mount.getName());
		params.put("streamType", "streamTypeLive");
		params.put("userAgent", userAgent);
		params.put("appForeground", Boolean.toString(isAppInforeground()));
		params.put("userID", listenerId);
		params.put("appName", "wavelet.example");

		// reset data
		mDisconnections = 0;
		mRunOuts = 0;
		mBufferSum = 0;
		mBufferCount = 0;

		return params;

	}
	
	// ////////////////////////////////////////
	// //
	// AudioManager.OnAudioFocusChangeListener //
	// ////////////////////////////////////////
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		// The code is stored before acting so getCurrentAudioFocus reflects the latest change.
		setCurrentAudioFocus(focusChange);
		
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:

			// On regained focus a playing player goes back to full volume and a loaded but stopped
			// one is resumed.
			if (currentPlayer != null && currentPlayer.isPlaying())
				currentPlayer.setVolume(1.0f, 1.0f);
			else if (currentPlayer != null && !currentPlayer.isPlaying()){
				unpause();
			}
		
			break;

		case AudioManager.AUDIOFOCUS_LOSS:
			// Lost focus for an unbounded amount of time: stop playback and
			// release media player
			stop();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			// Lost focus for a short time, but we have to stop playback. We
			// don't release the media player because playback is likely to
			// resume
			pause();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// Lost focus for a short time, but it's ok to keep playing at an
			// attenuated level
			if (currentPlayer != null && currentPlayer.isPlaying())
				currentPlayer.setVolume(0.0f, 0.0f);
			break;

		}
	}
	
	// ////////////////////////////////////
	// //
	// MediaPlayerInterface.OnStartedListener //
	// ////////////////////////////////////
	
	@Override
	public void onStarted(MediaPlayerInterface mp) {
			// The player reports its own start, so state follows the player rather than the start
			// request.
			setState(State.kStatePlaying);
	}
	
	// ////////////////////////////////////
	// //
	// MediaPlayerInterface.OnPreparedListener //
	// ////////////////////////////////////
	
	@Override
	public void onPrepared(MediaPlayerInterface mp) {
		
		// Only playURL registers this listener, so this is where each live stream, fallbacks
		// included, starts and re-acquires wifi, focus and a play message.
		Log.d(TAG, "Player prepared");
			currentPlayer.start();
			wifiLock.acquire();
	        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			nielsenUpdater.sendEmptyMessage(NIELSEN_PLAY);
	}
	
	// ////////////////////////////////////
	// //
	// MediaPlayerInterface.OnErrorListener //
	// ////////////////////////////////////
	
	@Override
	public void onError(MediaPlayerInterface mp, int what, int extra) {
		// The index advances before branching. With no player or code -1004 the next fallback URL
		// of the current mount is tried; other errors move to the next mountpoint, so with two
		// mountpoints the first error plays index 1 and the second stops with an error to the
		// delegate.
		currentMountpointIndex++;
		
		if (mp == null || what == -1004)
			playMount(null);
		else {
			
			if ((mountpoints == null || mountpoints.size() == 0)
					|| currentMountpointIndex == mountpoints.size()) {
				setState(State.kStateStopped);
				
				if (delegate != null)
					delegate.onError(new Exception("Error in playback"));
			} else {
				for (Mountpoint m : mountpoints) {
					Log.d(TAG, String.format("Mountpoint: %s", m.getName()));
				}
				
				try {
					// A failure starting the next mount is ignored, leaving the state at
					// connecting.
					playLiveRadio(mountpoints.get(currentMountpointIndex),
							mNielsenChannelId, userData);
				} catch (Exception e) {
					// Ignored
				}
			}
		}
	}
	
	// ////////////////////////////////////
	// //
	// MediaPlayerInterface.OnMetadataListener //
	// ////////////////////////////////////
	
	@Override
	public void onMetadata(MediaPlayerInterface mp, Metadata metadata) {
		// IGNORE metadata is hidden from the delegate but still reaches the diagnostic on live
		// streams.
		if (delegate != null
				&& metadata.type != Metadata.MetadataType.IGNORE)
			delegate.onMetadata(metadata);
		
		if (!isInteractive)
			performDiagnostic(metadata);
	}
	
	// ////////////////////////////////////
	// //
	// MediaPlayerInterface.OnCompletionListener //
	// ////////////////////////////////////
	
	@Override
	public void onCompletion(MediaPlayerInterface mp) {
		// End of stream, everything has been played
		setState(State.kStateStopped);
		// stop then finds the state already stopped, so the delegate hears only one change.
		stop();
	}
	
	// ////////////////////////////////////
	// //
	// MediaPlayerInterface.OnBufferingUpdateListener //
	// ////////////////////////////////////
	
	
	@Override
	public void onBufferingUpdate(MediaPlayerInterface mediaPlayer, int percent) {
		// A run-out needs the buffer under 20 after playback has advanced, with a zero or a drop
		// since the last update: 15 after 18 counts, 15 after 10 does not. It is counted only when
		// a delegate exists.
		if (percent < WATERMARK_LOW) {
			if (mediaPlayer.getCurrentPosition() > 0
					&& (percent == 0 || percent < lastBufferMark)){
				if (delegate != null) {
					delegate.onUnlikelyToKeepUp();
					mRunOuts++;
				}
			}
		}
		lastBufferMark = percent;
		mBufferSum += percent;
		mBufferCount++;
		
		// Any update under 100 shows buffering; exactly 100 switches back to playing.
		if (percent < 100) {
			setState(State.kStateBuffering);
		} else {
			setState(State.kStatePlaying);
		}
	}
	
	@Override
	public void onAppSdkEvent(long timestamp, int nielsenEventType,
			String extraData) {
		// SDK events are only logged.
		Log.v("NielsenEvent", String.format(Locale.US, "Nielsen event: %s (%d)", extraData, nielsenEventType));
	}
	
	
	/**
	 * @class Nielsen updaters handle
	 * 
	 * Used for updates the position from time to time on a thread to the nielsen
	 * service and for keep in touch with the player and inform it about
	 * this.play, this.stop and the position 
	 * every two seconds.
	 *
	 */
	
	class NielsenAppSDKHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			// All messages are dropped until initializeNielsen succeeds, so no ping chain starts
			// before then.
			if (nielsenEnabled) {
				switch (msg.what) {
					// Reschedules itself every two seconds whether or not audio plays, until a
					// stop or play removes it; the playhead sent is wall-clock seconds since the
					// epoch.
					case NIELSEN_2SECOND_PING:
						if (isPlaying() && AppSdk.isValid()) {
							long myTimeDateVar = System.currentTimeMillis();
							long sec = myTimeDateVar / 1000;
							mAppSdk.setPlayheadPosition(sec);
						}
						sendEmptyMessageDelayed(NIELSEN_2SECOND_PING, 2000);
					break;
					case NIELSEN_PLAY:
						Log.v(TAG, "NIELSEN:PLAY");
						mAppSdk.play(getChannelInfo());
						mAppSdk.loadMetadata(getStationMetadata());
						removeMessages(NIELSEN_2SECOND_PING);
						// Removing pending pings first keeps one ping chain across repeated play
						// messages; the 1 ms delay starts it almost at once.
						sendEmptyMessageDelayed(NIELSEN_2SECOND_PING, 1);
						break;
					case NIELSEN_STOP:
						Log.v(TAG, "NIELSEN:STOP");
						mAppSdk.stop();
						removeMessages(NIELSEN_2SECOND_PING);
						break;
					default:
				}

				// The last SDK error is logged after every handled message when it is not empty.
				if ((AppSdk.getLastError() != null)
						&& (!AppSdk.getLastError().equals("")))
					Log.v(TAG,
							String.format("Nielsen error: %s",
									AppSdk.getLastError()));
				}
		
			}
		}
	
	/**
	 * Bound to the constructing thread's looper, like mMonitorHandler.
	 */
	private Handler nielsenUpdater = new NielsenAppSDKHandler() {
		
	};
	
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}
	
	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		Log.i(activity.getClass().getSimpleName(), "onResume()");
		// Takes effect only once this object is registered for activity lifecycle callbacks.
		setAppInforeground(true);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Log.i(activity.getClass().getSimpleName(), "onPause()");
		// Any activity pausing marks the app as background until one resumes.
		setAppInforeground(false);
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}
	
	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
