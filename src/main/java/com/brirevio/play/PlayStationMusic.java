/*
 * Plays a radio station through Android's MediaPlayer as a foreground service, in one of two modes
 * chosen by the parameter getter. In interactive mode, BufferThread prepares each next track on a
 * second player, PlayThread waits on a shared prepared flag and swaps that player in, a monitor
 * thread watches buffering progress, PingBackURLThread pings while a shared playing flag is set,
 * and PHVSThread reports seconds played. In the other mode, HttpServer is started on its own
 * thread and PlayThread plays from a localhost stream URL. Errors are retried up to maxReTryTimes
 * through one shared counter before the activity is told the station cannot play and exit() tears
 * down players, threads, locks and the parameter getter. Skips per station are counted within a
 * one-hour window, stored through DBAdapter and limited to GlobalVariable.SKIP_LIMIT.
 */
package com.brirevio.play;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brirevio.GlobalVariable;
import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.http.WebServiceCall;
import com.brirevio.util.DBAdapter;
import com.brirevio.util.EventLock;
import com.brirevio.view.SplashActivity;
import com.brirevio.vo.PingCallInfo;
import com.brirevio.vo.SkipInfo;
import com.brirevio.vo.SongInfo;
import com.brirevio.vo.StationInfo;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayStationMusic extends Service implements Serializable
{
	
	private static final String TAG = "com.brirevio.play.PlayStationMusic";
	
	/**
	 * The player being heard; in interactive mode PlayThread replaces it with nextPlayer at each
	 * track change.
	 */
	private MediaPlayer player ;
	private HttpRequestHandler httpRequestHandler;
	private NowPlayingActivity nowPlayingActivity;
	
	/**
	 * Static so inner threads and other callers read the same getter; exit() releases it and sets
	 * it to null.
	 */
	public static PlayPramGetter playPramGetter;
	//for skip info
	private long firstSkipTime = 0;
	/**
	 * Skips used in the current hour window that began at firstSkipTime; loaded from and saved to
	 * the database per station.
	 */
	private int skipTimes = 0;
	private String stationId;
	private boolean isCilckSkip = false;
	
	/**
	 * Static; set by PlayErrorListener for one what/extra pair so PlayPreparedListener does not
	 * auto-start the re-prepared player; play() clears it.
	 */
	private static boolean isErrorReplay = false;
	/**
	 * Consecutive failures shared by PlayErrorListener, BufferThread and getNextSongData, so
	 * failures from all three add up toward maxReTryTimes; reset to 0 whenever a track starts.
	 */
	private int reTryTimes = 0;
	private static int maxReTryTimes = 3;
	private boolean isPlaying;
	private boolean isInteractive;
	
	private PlayErrorListener playErrorListener;
	private boolean isPrepared;
	private boolean isExit;
	
	private Thread moniterThread;
	/**
	 * Last buffering percent from PlayBufferingUpdateListener; 100 is the reset value, which the
	 * monitor never treats as a stall.
	 */
	private int value = 100;
	/**
	 * Playback position as a percent of duration, computed by the monitor thread every 5 seconds.
	 */
	private int pos = 0;
	/**
	 * Position percent recorded when a stall was first seen; progress beyond it by more than 2
	 * ends the stall.
	 */
	private int temp = 0;
	/**
	 * Monitor ticks counted as stalled; at 12 ticks, about a minute, the monitor skips or gives
	 * up.
	 */
	private int times = 0;
	
	private Timer allowSkipTimer;
	/**
	 * True while Wi-Fi is down; worker loops sleep in 2 to 5 second steps until
	 * wifiConnectedContinue() clears it.
	 */
	private boolean isWait;
	private boolean isBuffering;
	
	private final IBinder binder = new MyBinder();

	/**
	 * Static handle to the running service, set by the first of onCreate, onBind or getService and
	 * cleared in onDestroy.
	 */
	public static PlayStationMusic playStationMusic;
	
	private BufferThread bufferThread ;
	
	/**
	 * Player that BufferThread prepares for the next track; PlayThread hands it over to player and
	 * then sets this to null.
	 */
	private MediaPlayer nextPlayer;
	private boolean isSong;
	private String trackId;
	
	/**
	 * Monitor object between PlayPreparedListener, which sets it and calls notifyAll, and
	 * PlayThread, which waits on it.
	 */
	private PlayPreparedFlag playPreparedFlag = new PlayPreparedFlag();
	private PlayThread playThread;
	private PingBackURLThread pingBackURLThread;

	/**
	 * Monitor object for PingBackURLThread; it starts as playing, so pings begin right away.
	 */
	private PlayingFlag playingFlag = new PlayingFlag();
	
	private PlayCompletionListener playCompletionListener = null;
	private WifiManager.WifiLock mWifiLock = null;
	/**
	 * Action string of the local broadcasts built by intent().
	 */
	public static final String kMessagePlayer = "com.yahoomusic.play.player";
	
	/**
	 * Separate from reTryTimes: counts how many times the monitor reached 12 stalled ticks; the
	 * third ends playback.
	 */
	private int retryTimes = 0;
	private boolean isPhoneCalling;

	/**
	 * One hour in milliseconds: 1000*60*60 = 3,600,000.
	 */
	private static final int skipTimeslimit = 1000*60*60;
	private PowerManager.WakeLock mWakeLock = null;
	
    private NotificationManager notiManager;
    
    /**
     * Returns the first service instance that was registered. The static is cleared when that
     * instance is destroyed, so a later instance registers itself.
     */
    public class MyBinder extends Binder {
    	public PlayStationMusic getService() {
            if(playStationMusic==null)
            {
            	playStationMusic = PlayStationMusic.this;
            }
            Log.d(TAG, "getService");
    		return playStationMusic;
    	}
    }
    
	/**
	 * Copies the station parameters into fields, then starts the first load: interactive mode
	 * starts a BufferThread to prepare nextPlayer, the other mode starts or reuses HttpServer.
	 * Playback itself begins later through startPlay2() or start().
	 */
	public void initPlayStationMusic(PlayPramGetter playPramGetterTemp)
	{
		
		isExit = false;
						
		playPramGetter = playPramGetterTemp;
		stationId = playPramGetter.getStationId();
		isInteractive = playPramGetter.isInteractive();
		
		isSong = playPramGetter.isSong();
		trackId = playPramGetter.getTrackId();
		
		SongInfo songInfo = playPramGetter.getSongInfo();
		// Local that shadows the field of the same name, holding the same value.
		boolean isSong = playPramGetter.isSong(); 
		// For a non-song entry the ad URL is requested by duration before the play URL is read
		// below.
		if (!isSong) {
			String duration = songInfo.getDuration();			
			playPramGetter.getAdUrl(duration);
		}
		
		String playMediaUrl  = playPramGetter.getPlayMediaUrl();
		
	
		if (isInteractive) {
			Log.d("playMediaUrl", playMediaUrl);
			bufferThread = new BufferThread(playMediaUrl);
			bufferThread.start();
		}
		else
		{
			// HttpServer's thread is started only once; later calls just point the running server
			// at this service.
			if(HttpServer.isStart() == false)
			{
				HttpServer.setPlayStationMusic(this);
				HttpServer httpServer = new HttpServer();
				Thread httpServerThread = new Thread(httpServer);
				httpServerThread.start();
			}
			else
			{				
				HttpServer.setPlayStationMusic(this);
			}
		}
		
		// Skip limits and the buffering monitor are used only in interactive mode.
		if (isInteractive) {
			loadSkipInfo();
			listenPlaying();
		}
		
		
	}

	public void setView(NowPlayingActivity nowPlayingActivity) {
		this.nowPlayingActivity = nowPlayingActivity;
		
		if(this.httpRequestHandler != null)
			this.httpRequestHandler.setNowPlayingActivity(nowPlayingActivity);
	}
	
	public NowPlayingActivity getView() {
		return nowPlayingActivity;
	}
	
	public PlayPramGetter getPlayPramGetter() {
		return playPramGetter;
	}

	public boolean isPlaying() {
		return isPlaying;
	}
	
	/**
	 * Creates and acquires a partial wake lock and a Wi-Fi lock so streaming continues with the
	 * screen off; both are reference counted and released once each in exit().
	 */
	public void startPlay2(String playMediaUrl) {
		mWakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "BrireVioPlayer");
        mWakeLock.setReferenceCounted(true);
        
		  WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		  mWifiLock = manager.createWifiLock("BrireVioPlayer");
		  mWifiLock.setReferenceCounted(true);
        
 		  mWakeLock.acquire();       	
		  mWifiLock.acquire();
        
		if (isInteractive) {
			// initPlayStationMusic() normally started a BufferThread already; one is started here
			// only if none exists.
			if (bufferThread == null) {
				bufferThread = new BufferThread(playMediaUrl);
				bufferThread.start();
			}
		}
		
		playThread = new PlayThread();
		playThread.start();
		
		// Set after PlayThread starts; PlayThread itself blocks until the prepared signal before
		// audio is heard.
		isPlaying = true;
		
		if (isInteractive) {
			pingBackURLThread = new PingBackURLThread(playingFlag);
			pingBackURLThread.start();
		}
		
	}
	
	/**
	 * Fetches the next track's data and starts a BufferThread to prepare it on nextPlayer. It runs
	 * on the calling thread, often PlayThread, so its retries and sleeps block that thread. A
	 * failure waits out any Wi-Fi outage, sleeps 3 seconds and calls itself again while reTryTimes
	 * is below 3; a failure at the limit tells the activity and exits.
	 */
	public void getNextSongData() {
		
        try {
        	// Drops the old BufferThread reference before a new one is built below.
        	bufferThread = null;
        	// Cleared before the fetch so PlayThread waits for the new nextPlayer's prepared
        	// signal rather than using a stale one.
        	playPreparedFlag.setIsPrepared(false);        	
        	
            playPramGetter.getNextPlayMediaUrl();
            Log.i(PlayStationMusic.TAG,"next song info have getted");
                
        	boolean isSong = playPramGetter.isSong();
            SongInfo songInfo = playPramGetter.getSongInfo();
            if (!isSong) {
                String duration = songInfo.getDuration();
                playPramGetter.getAdUrl(duration);                
            }
            
        	String playMediaUrl  = playPramGetter.getPlayMediaUrl();
        	
        	// A missing URL is turned into an exception so it takes the same retry path as any
        	// fetch failure.
        	if (playMediaUrl == null) {
				throw new Exception("playMediaUrl is null");
			}
        	
			bufferThread = new BufferThread(playMediaUrl);
			bufferThread.start();
        	
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			if(!isExit)
			{
				while(isWait)
				{
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}

	    		// Example: starting from 0, three failures each add one and retry after 3 seconds;
	    		// the fourth failure finds reTryTimes at 3 and exits.
	    		if(reTryTimes < maxReTryTimes)
	    		{
	    			reTryTimes ++;	    			
	    			try {
						Thread.sleep(1000*3);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
	    			getNextSongData();
	    			    			
	    		}
	    		else
	    		{
	    			notPlayingExit();
	        		
	        		Log.i(TAG, "2222222222222222222==reTryTimes="+reTryTimes);
	        		nowPlayingActivity.stationNotPlayHandler.sendEmptyMessage(0);
	        		
	        		exit();
	    		}

			}
		}
	
	}

	/**
	 * Runs getNextSongData() on a new thread so its blocking retries stay off the MediaPlayer
	 * callback thread.
	 */
	private class GetNexSongInfoThread extends Thread
	{
		public void run()
		{
			getNextSongData();
		}
	}
	
	/**
	 * Full teardown: flags, reports, players, threads, skip state, getter and locks. isExit is set
	 * first so every worker loop sees it and stops.
	 */
	public void exit() {
		
		Log.i(TAG, "---------------exit--");		
		retryTimes = 0;
		times = 0;
		temp = 0;
		value = 100;
		isPlaying = false;
		isPrepared = false;
		playPreparedFlag.setIsPrepared(false);
		isExit = true;
		
		// Wakes PingBackURLThread if it waits without a timeout; it then sees isExit and leaves
		// its loop.
		if (isInteractive) {
			synchronized (playingFlag) {
				playingFlag.setIsPlaying(true);
				playingFlag.notify();
			}
			
			playPreparedFlag.setIsPrepared(false);

			pingBackURLThread = null;
		}

		// The PHVSThread constructor reads player's position, so this must come before player is
		// released below. With a next track loaded the close report carries its id; otherwise a
		// plain end report is sent.
		if (isInteractive && player != null) {
			PHVSThread phvsThread;
			
			if (nextPlayer != null) {
				phvsThread = new PHVSThread(PHVSThread.UpdateStatusOnClose);
			} else {
				phvsThread = new PHVSThread(PHVSThread.CALL_SERVICE_END);
			}
			
			phvsThread.start();
		}
			
		if (player != null) {
			try {
				// stop() throws IllegalStateException in some player states; the release below
				// still runs.
				player.stop();
			} catch (IllegalStateException e) {
			}
			player.release();
			player = null;
		}
		
		if (bufferThread != null) {
			bufferThread.abort();
		}

		if(nextPlayer != null){
			nextPlayer.stop();
			nextPlayer.release();
			nextPlayer = null;
		}
		
		if (playErrorListener != null) {			
			playErrorListener.abort();
		}
		
		if(playThread != null)
		{
			// interrupt() ends PlayThread's wait on playPreparedFlag; abort() keeps it from
			// swapping in a player afterwards.
			playThread.interrupt();
			playThread.abort();
		}
		
		if(moniterThread != null)
		{
			moniterThread.interrupt();
		}
		
		if(httpRequestHandler != null)
		{			
			httpRequestHandler.exit();
		}
					
		if (isInteractive) {
			// Runs while playPramGetter is still set, since saveSkipInfo() needs it and it is
			// released below.
			saveSkipInfo();
		}
		if(allowSkipTimer != null)
		{
			allowSkipTimer.cancel();
		}

		playThread = null;
		allowSkipTimer = null;
		
		if(playPramGetter != null){
			playPramGetter.release();
			playPramGetter = null;
		}
		
		if (mWifiLock != null)
		{
			mWifiLock.release();
			mWifiLock = null;
		}
		
		if (mWakeLock != null)
		{
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	/**
	 * Partial teardown used on failure paths before exit(): it stops loaders, timers and the HTTP
	 * handler and saves skips, but leaves players, locks and the getter in place.
	 */
	public void notPlayingExit() {
		isExit = true;
		Log.i(TAG, "------------------exit is end11111111111111111");
		
		if(playErrorListener != null){
			playErrorListener.abort();
			playErrorListener = null;
		}
		
		if (bufferThread != null) {
			bufferThread.abort();
		}
		
		if(httpRequestHandler != null)
		{
			httpRequestHandler.exit();
		}
		
		if(isInteractive)
			saveSkipInfo();
		
		if(allowSkipTimer != null)
			allowSkipTimer.cancel();
		allowSkipTimer = null;
		Log.i(TAG, "------------------exit is end");
	}

	/**
	 * Releases only the current player; nextPlayer, threads and locks stay as they are.
	 */
	public void exitPlaying() {
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
			}
			player.release();
			player = null;
		}		
	}

	/**
	 * Starts a new PlayThread for the next track, first aborting an earlier one that has not been
	 * aborted yet.
	 */
	public void start() {
		// Marking buffering here keeps a later bufferingAppear() from posting the indicator a
		// second time.
		isBuffering = true;
		if (playThread != null && !playThread.isKillDownload) {
			playThread.abort();
			playThread = null;
		}
		
		playThread = new PlayThread();
		playThread.start();
		
		isPlaying = true;
		if (isInteractive) {
			// Only one ping thread is kept; exit() sets the field to null so the next start makes
			// a new one.
			if (pingBackURLThread == null) {
				pingBackURLThread = new PingBackURLThread(playingFlag);
				pingBackURLThread.start();
			}			
		}		
	}

	/**
	 * Resumes both the HTTP relay and the player, then wakes PingBackURLThread so pings resume.
	 */
	public void play() {
		if (httpRequestHandler != null) {
			httpRequestHandler.play();					
		} 
		if (player != null) {
			try {
				player.start();
				if (isErrorReplay) {
					isErrorReplay = false;
					Log.i(TAG, "play()....isErrorReplay reset to false");
				}
			} catch (Exception e) {
			}
			synchronized (playingFlag) {
				playingFlag.setIsPlaying(true);
				playingFlag.notify();
			}
		} 
	}
	
	/**
	 * Returns true only if the player was playing and is now paused. The ping thread is not
	 * notified; it sees the cleared flag after its current wait and then waits until play().
	 */
	public boolean pause() {
		boolean result = false;
		if(httpRequestHandler != null)
		{			
			httpRequestHandler.pause();
		}		
		
		if (player == null) {
		} else {
			try {
				if (player.isPlaying()) {
					player.pause();
					
					synchronized (playingFlag) {
						playingFlag.setIsPlaying(false);
					}
					result = true;
				}
			} catch (Exception e) {
			}
		} 
		return result;
	}

	/**
	 * Moves to the next track: shows the buffering indicator, releases the current player, sleeps
	 * 2 seconds and calls start(). It blocks its caller for those 2 seconds.
	 */
	public void playNextMusic() {
		if(!isExit)
		{
			isBuffering = false;
			bufferingAppear();
			Log.i(TAG, "=================3isExit:"+isExit);

			try {
	            if (player != null) {
	                try
	                {
	                    player.stop();
	                }
	                catch(IllegalStateException e)
	                {}
	                player.release();
	                player = null;
	            }
	            
	    		try {
	    			Thread.sleep(1000*2);
	    		} catch (InterruptedException e) {
	    			e.printStackTrace();
	    		}
	    		
	    		
	    		// Checked again because exit() may have run during the sleep.
	    		if(!isExit)
	    		{
	    			start();
	    		}
	        } catch (Exception e) {
	            
	            
	            // Wrapped as unchecked so it reaches callers such as SkipThread, whose catch
	            // schedules another attempt.
	            throw new RuntimeException(e);
	        }
		}

	}
	
	public boolean isPrepared() {
		return isPrepared;
	}
	
	/**
	 * Persists the skip window for the station; nothing is saved when no skips are counted or the
	 * getter or view is gone. Database errors are logged only.
	 */
	public void saveSkipInfo()
	{
		if(this.skipTimes == 0 || playPramGetter == null || this.nowPlayingActivity == null)
			return;
		
		SkipInfo skipInfo = new SkipInfo();
		skipInfo.setFirstSkipTime(firstSkipTime);
		skipInfo.setSkipTimes(skipTimes);
		skipInfo.setStationId(Integer.parseInt(playPramGetter.getStationId()));
				
		DBAdapter dbAdapter = DBAdapter.getInstance(this);
		try {
			dbAdapter.saveOrUpdateSkipInfo(skipInfo);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * With no saved row, the station is treated as having used the limit with a window start of 0;
	 * reSetAllowSkip() then finds timeLeft = 3,600,000 − (now − 0) below zero and sets skipTimes
	 * to 0.
	 */
	public void loadSkipInfo()
	{
		DBAdapter dbAdapter = DBAdapter.getInstance(this);
		SkipInfo skipInfo = dbAdapter.getSkipInfoByStationId(playPramGetter.getStationId());
		if(skipInfo == null)
		{
			skipTimes = GlobalVariable.SKIP_LIMIT;
			firstSkipTime = 0;
		}
		else
		{
			skipTimes = skipInfo.getSkipTimes();
			firstSkipTime = skipInfo.getFirstSkipTime();
		}
		
		reSetAllowSkip();
	}
	
	/**
	 * When the limit is reached and the window is still open, a timer re-enables skipping when it
	 * ends; otherwise an expired window simply zeroes the count. Example: limit reached, first
	 * skip 20 minutes ago: timeLeft = 3,600,000 − 1,200,000 = 2,400,000 ms, so the timer fires in
	 * 40 minutes.
	 */
	private void reSetAllowSkip()
	{
		if(skipTimes >= GlobalVariable.SKIP_LIMIT)
		{
			long timeLeft = skipTimeslimit - (System.currentTimeMillis() -firstSkipTime);
			if(timeLeft > 0)
			{
				allowSkipTimer = new Timer();
				UpdateAllowSkipPerHour allowSkipTask = new UpdateAllowSkipPerHour();
				allowSkipTimer.schedule(allowSkipTask, timeLeft);
			}
			else
				skipTimes = 0;
		}
		else
		{
			long timeLeft = skipTimeslimit - (System.currentTimeMillis() -firstSkipTime);
			if(timeLeft <= 0)
				skipTimes = 0;
		}

	}
	
	/**
	 * Handles a user skip. The end report is started first with isCilckSkip true so it is marked
	 * as skipped. Only songs can be skipped: the first skip or one after an expired window opens a
	 * new window; one inside the window counts up to the limit; at the limit nothing happens. Any
	 * exception falls back to autoSkip().
	 */
	public void skip()
	{
		isCilckSkip = true;
		PHVSThread phvsThread = new PHVSThread(PHVSThread.CALL_SERVICE_END); 
		phvsThread.start();
		
		try {
			if(isSong)
			{
				if(skipTimes == 0)
				{					
					firstSkip();					
				}
				else
				{
					if((System.currentTimeMillis() - firstSkipTime) > skipTimeslimit)
					{
						firstSkip();						
					}
					else
					{
						if(skipTimes < GlobalVariable.SKIP_LIMIT)
						{
							skipTimes ++;
							LocalBroadcastManager.getInstance(this).sendBroadcast(intent("skipInfo"));
							
							playNextMusic();							
							
							// Reaching the limit disables the skip control and schedules its
							// re-enable at the end of the hour window.
							if(skipTimes == GlobalVariable.SKIP_LIMIT)
							{
								nowPlayingActivity.setAllowSkip(false);
								reSetAllowSkip();
							}
						}						
					}
				}
			}
		} catch (Exception e) {
			autoSkip();
		}
	}
	/**
	 * Opens a new hour window at count 1, broadcasts the new count and moves to the next track.
	 */
	private void firstSkip()
	{
		skipTimes = 1;
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent("skipInfo"));
		firstSkipTime = System.currentTimeMillis();
		
		playNextMusic();		
	}
	
	/**
	 * Runs on the Timer thread at the end of the hour window; it clears the count only while a
	 * view is attached.
	 */
	private class UpdateAllowSkipPerHour extends TimerTask{
		@Override
		public void run() {
			if(nowPlayingActivity != null )
			{
				skipTimes = 0;
				firstSkipTime = 0;
				
				nowPlayingActivity.setAllowSkip(true);
				
				try
				{
					allowSkipTimer.cancel();
				}
				catch(Exception e)
				{}
			}
			
		}		
	}
	
	/**
	 * Takes EventLock, then advances on a SkipThread; PlayThread or PlayPreparedListener frees the
	 * lock once the next track starts.
	 */
	private void autoSkip()
	{
		EventLock.lock();
		SkipThread skipThread = new SkipThread(); 
		skipThread.start();
		
		if(nowPlayingActivity != null && nowPlayingActivity.isDisplay())
			nowPlayingActivity.initBannerHandler.sendEmptyMessage(0);		
	}
	/**
	 * isBuffering makes this fire once per change: only a transition from false posts the show
	 * message, and the flag changes even when the view is hidden.
	 */
	public void bufferingAppear()
	{
		if(isBuffering == false && nowPlayingActivity != null)
		{
			isBuffering = true;
			if(nowPlayingActivity.isDisplay())
			{
				nowPlayingActivity.bufferingAppearHandler.sendEmptyMessage(0);
				Log.i(TAG, "=============bufferingAppear====");
			}
		}
	}
	
	/**
	 * Counterpart of bufferingAppear(): only a transition from true posts the hide message.
	 */
	public void bufferingDisAppear()
	{
		if(isBuffering == true && nowPlayingActivity != null)
		{
			isBuffering = false;
			if(nowPlayingActivity.isDisplay())
			{
				nowPlayingActivity.bufferingDisAppearHandler.sendEmptyMessage(0);
				Log.i(TAG, "=============bufferingDisAppear====");
			}
		}		
	}
	
	public void loadingAppear()
	{
		if(nowPlayingActivity != null && nowPlayingActivity.isDisplay())
			nowPlayingActivity.loadingAppearHandler2.sendEmptyMessage(0);
	}
	
	public void loadingDisAppear()
	{
		if(nowPlayingActivity != null && nowPlayingActivity.isDisplay())
			nowPlayingActivity.loadingDisAppearHandler.sendEmptyMessage(0);
	}
	
	public int getSkipTimes() {
		return skipTimes;
	}

	public String getStationId() {
		return stationId;
	}
	public void setHttpRequestHandler(HttpRequestHandler httpRequestHandler) {
		this.httpRequestHandler = httpRequestHandler;
	}
	
	public boolean isBuffering()
	{
		return isBuffering;
	}
	
	public void setIsBuffering(boolean isBuffering)
	{
		this.isBuffering = isBuffering;
	}

	/**
	 * Pauses playback and sets isWait so loaders, retries and PlayThread stop advancing until
	 * Wi-Fi returns; the non-interactive path also pauses the HTTP relay.
	 */
	public void wifiDisConnectedWait()
	{
		if(isInteractive)
		{
			if (player != null&&player.isPlaying())
			{
				player.pause();
				Log.i(TAG, "***********player is pause");
			}
			isWait = true;
			Log.i(TAG, "***********wifiDisConnectedWait");
		}
		else
		{		
			if(httpRequestHandler != null)
			{
				httpRequestHandler.pause();
			}			
			if (player != null&&player.isPlaying())
			{
				player.pause();
			}
			isWait = true;
		}
	}
	/**
	 * Resumes after Wi-Fi returns. In interactive mode reTryTimes is reset, so failures during the
	 * outage do not count toward the limit.
	 */
	public void wifiConnectedContinue()
	{	
		if(isInteractive)
		{
			if (player != null) 
			{				
				player.start();
			}
			isWait = false;
			reTryTimes = 0;
		}
		else
		{
			if(httpRequestHandler != null)
			httpRequestHandler.play();					
			if (player != null)
			{
				try{
					player.start();}catch (Exception e) {}
				
			}
			isWait = false;
		}
	}
	public boolean isExit()
	{
		return this.isExit;
	}
	
	/**
	 * Error handler shared by both modes. Below the retry limit, interactive mode fetches the next
	 * track on a separate thread and the other mode re-opens the local stream with a new
	 * PlayThread. At the limit, it tells the activity and exits. Returning false means MediaPlayer
	 * then calls the player's OnCompletionListener, if one is set.
	 */
	private class PlayErrorListener implements MediaPlayer.OnErrorListener{
		private boolean isKilled = false;
		int initWaitTime = 1000*5;
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.i(TAG, "Error on Listener, what: " + what + "extra: " + extra);
			if(httpRequestHandler != null)
			{
				httpRequestHandler.exit();
			}
					
			// abort() sets isKilled so a torn-down player's late errors start no retries.
			if (!isKilled) {

				if(reTryTimes < maxReTryTimes)
				{
					reTryTimes++;
					Log.i(TAG, "---------------------NoInteractive:"+isInteractive+"-----------reTryTimes:"+reTryTimes);
					if (isInteractive) {
						// Monitor counters are cleared so the stall count starts fresh for the
						// replacement track.
						temp = 0;
						times = 0;
						retryTimes = 0;
						GetNexSongInfoThread getNexSongInfoThread = new GetNexSongInfoThread();
						getNexSongInfoThread.start();
					} else {								
						// For this what/extra pair the re-prepared player is not started
						// automatically; play() starts it and clears the flag.
						if (what == 1 && extra == -11) {
							isErrorReplay = true;
							Log.i(TAG, "PlayErrorListener....isErrorReplay reset to true");
						}	
						playThread = new PlayThread();
						playThread.start();
					}
				}
				else
				{
					HttpRequestHandler.isShowException = true;
					notPlayingExit();
					Log.i(TAG, "2222222222222222222===reTryTimes:"+reTryTimes);
					reTryTimes = 0;
					nowPlayingActivity.stationNotPlayHandler.sendEmptyMessage(0);
					exit();
				}
			}								
			return false;
		}		

		public void abort()
		{
			isKilled = true;
		}
	}
	
	public boolean isPhoneCalling() {
		return isPhoneCalling;
	}

	public void setPhoneCalling(boolean isPhoneCalling) {
		this.isPhoneCalling = isPhoneCalling;
	}

	/**
	 * Runs when a track ends. Stall counters are cleared and isCilckSkip is set false so the end
	 * report, which reads it when it runs, marks the track as played out. autoSkip() then
	 * advances.
	 */
	private class PlayCompletionListener implements MediaPlayer.OnCompletionListener{

		public void onCompletion(MediaPlayer mp) {
			Log.i(TAG, "mMediaPlayer01 Listener Completed time:" + System.currentTimeMillis());
			temp = 0;
			times = 0;
			retryTimes = 0;
			isCilckSkip = false;
			if (playPramGetter != null) {
				PHVSThread phvsThread = new PHVSThread(PHVSThread.CALL_SERVICE_END); 
				phvsThread.start();				
			}
			autoSkip();
		}		
	}

	public boolean getIsIntractive()
	{
		return isInteractive;
	}
	
	private class MonitorBufferThread extends Thread
	{
		public void run()
		{
			
		}
	}
	
	/**
	 * Monitor object plus flag for the handover between PlayPreparedListener and PlayThread.
	 */
	private class PlayPreparedFlag
	{
		private boolean isPrepared;

		public boolean getIsPrepared() {
			return isPrepared;
		}

		public void setIsPrepared(boolean isPrepared) {
			this.isPrepared = isPrepared;
		}
	}
	
	/**
	 * Performs one track start. abort() sets isKillDownload, which is checked only after the
	 * prepared wait, so an aborted thread wakes and then does nothing.
	 */
	private class PlayThread extends Thread
	{
		private boolean isKillDownload = false;
		private void abort()
		{
			isKillDownload = true;
		}
		
		public void run() {
			playMediaFile();
		}

		private void playMediaFile()
		{
			if(!isExit)
			{
				// Waits out a Wi-Fi outage in 5 second steps before any player is touched.
				while (!isExit && isWait) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				if(isInteractive)
				{
					while(isWait){
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					try
					{
						// This waits until PlayPreparedListener marks nextPlayer as prepared and
						// calls notifyAll(). The flag is checked inside the lock so that a notify
						// sent before this point is not missed.
						synchronized (playPreparedFlag) {
							if (!playPreparedFlag.getIsPrepared()) {
								bufferingAppear();
								playPreparedFlag.wait();
							}
						}
						
						// exit() interrupts this thread; the InterruptedException goes to the
						// catch below, where isExit is already true, so nothing more happens.
						Log.e(TAG, playPreparedFlag.getIsPrepared()+":"+isKillDownload);
						
						if(!isKillDownload)
						{
							// The outgoing player is stopped and released before player is
							// overwritten below.
							if(player != null)
							{
								try
								{
					            	player.stop();
					            	player.release();
					            }		            
								catch(Exception e)
								{}
							}
							
							// At this point the getter describes the track nextPlayer was prepared
							// from, so its info is broadcast for the view.
							isSong = playPramGetter.isSong();
							trackId = playPramGetter.getTrackId();
							//change the song info
							playPramGetter.getSongInfo().setIsSong(isSong);
							LocalBroadcastManager.getInstance(PlayStationMusic.this).sendBroadcast(intent("changeSongInfo").putExtra("songInfo",playPramGetter.getSongInfo()));
							Log.d(TAG, "send message song title:"+playPramGetter.getSongInfo().getSongTitle());
							player = nextPlayer;
							
							bufferingDisAppear();
							
							player.setOnBufferingUpdateListener(new PlayBufferingUpdateListener());
							
							playCompletionListener = new PlayCompletionListener();
							player.setOnCompletionListener(playCompletionListener);

							Log.i(TAG, "isPhoneCalling:"+isPhoneCalling);
							// During a phone call the new track starts muted.
							if (isPhoneCalling) {
								player.setVolume(0, 0);
							}
							player.start();
								
							// Wakes PingBackURLThread only if it was paused.
							synchronized (playingFlag) {
								if (! playingFlag.isPlaying ) {
									playingFlag.setIsPlaying(true);	
									playingFlag.notify();	
								}
							}
							
							reTryTimes = 0;
							// Pairs with EventLock.lock() in autoSkip() and the catch below.
							EventLock.free();
							
							// Must be null before getNextSongData(): BufferThread releases any
							// non-null nextPlayer, which here is the player now playing.
							nextPlayer = null;
							
							getNextSongData();
							
							// Starts the report that waits until 30 seconds of this track have
							// played.
							PHVSThread ave30Thread = new PHVSThread(PHVSThread.CALL_SERVICE_30); 
							ave30Thread.start();							
						}
						
					} 
					catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
						if(!isExit)
						{
							// Takes EventLock before advancing; the next successful start frees
							// it.
							EventLock.lock();
							playNextMusic();
						}
					}
				}
				else
				{
					bufferingAppear();
					Log.i(TAG, "=================2isExit:"+isExit);
					playNoInteraction();
				}
			
			}
		}
		
		/**
		 * Re-creates the player for each attempt and points it at the localhost stream on port
		 * 1500; PlayPreparedListener starts it once prepareAsync() finishes. Failures are only
		 * logged.
		 */
		private void playNoInteraction(){
			try
			{
				if(player != null && player.isPlaying())
				{
					try
		            {
						player.stop();
		            }
		            catch(Exception e)
		            {}
				}
				
				if(player != null)
				{
					try
		            {
						player.release();
						player = null;
		            }
					catch(Exception e)
					{}
				}
				player = new MediaPlayer();
				
	            player.setAudioStreamType(AudioManager.STREAM_MUSIC);	            
	            playErrorListener = new PlayErrorListener();
	            player.setOnErrorListener(playErrorListener);
	            
	            player.setOnBufferingUpdateListener(new PlayBufferingUpdateListener());
	            player.setOnPreparedListener(new PlayPreparedListener());
	            
	            player.setDataSource("http://localhost:1500/AudioStream");
	            Log.i(TAG, "stream server url:"+"http://localhost:1500/AudioStream");
	            
	            player.prepareAsync();
	            
			}
			catch(Exception e)
			{
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}
	
	
	/**
	 * Stores the buffered percent in value for the monitor thread's stall check.
	 */
	private class PlayBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener{

		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			Log.i(TAG, "Update buffer: "+Integer.toString(percent)+"%");
			value  = percent;				
		}
	}
	
	/**
	 * Waits out any Wi-Fi outage, then advances. On any failure it sleeps 2 seconds and starts a
	 * new SkipThread, with no limit on attempts.
	 */
	private class SkipThread extends Thread
	{
		public void run()
		{
			try {
				while (isWait) {
					Thread.sleep(2000);
				}
				playNextMusic();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				SkipThread skipThread = new SkipThread();
				skipThread.start();
			}
		}
	}
	
	/**
	 * Every 5 seconds, compares the buffered percent with the playback percent. Example: duration
	 * 200,000 ms at position 50,000 gives pos 25; value 27 is within pos+2 and below 100, so it
	 * counts as a stall with temp 25. Progress beyond temp+2 clears the stall, and 12 stalled
	 * ticks trigger a skip or, the third time, the end of play. A zero duration makes the integer
	 * division throw; the catch logs it and that tick is lost.
	 */
	private void listenPlaying()
	{
		moniterThread = new Thread()
		{
			public void run()
			{
				while(!isExit)
				{
					try
					{
						sleep(1000*5);
						
						if(player != null && player.isPlaying())
						{
							pos = player.getCurrentPosition()*100/player.getDuration();
							if(value <=(pos +2) && value < 100)
							{
								temp = pos;
								times ++;
								bufferingAppear();
							}
							else
							{
								if (isBuffering) {
									times ++;
								}
							}
							if(pos>temp+2)
							{
								bufferingDisAppear();
								temp = 0;
								times = 0;
								retryTimes = 0;
							}
						}				
						
						// With no player at all, each tick also counts toward the 12-tick limit.
						if(player == null)
						{
							times++;
						}
						
						if(times >= 12)  
						{						
							retryTimes++;
							// Set true first so bufferingDisAppear() treats this as a transition
							// and posts the hide message.
							isBuffering = true;
							bufferingDisAppear();							
							
							if (retryTimes >= 3) {
								retryTimes = 0;
								
								// Stops this loop and the other workers; the players themselves
								// are not released here.
								isExit = true;
								
								nowPlayingActivity.stationNotPlayHandler.sendEmptyMessage(0);
							}else {
								times = 0;
								temp = 0;
								value = 100;
								pos = 0;

								autoSkip();
							}
						}
						
						Log.d(TAG ,"isBuffering"+isBuffering+value+":pos:"+pos+":temp:"+temp+":times:"+times+":retryTimes:"+retryTimes);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		};
		moniterThread.start();
	}
	
	/**
	 * In the non-interactive mode the prepared player is started directly unless an error replay
	 * or exit is pending. In interactive mode it only signals PlayThread, which does the swap and
	 * start.
	 */
	private class PlayPreparedListener implements MediaPlayer.OnPreparedListener{
		public void onPrepared(MediaPlayer mp) {
			Log.i(TAG, "Prepared Listener");
			if(isInteractive==false)
			{
				bufferingDisAppear();
				if(httpRequestHandler != null)
				{
					httpRequestHandler.setBuffering(false);
				}
				
				if (isErrorReplay || isExit) {
					
				} else {
					mp.start();
				}
							
				isPrepared = true;
				Log.i(TAG, "---------------------player is start");
				reTryTimes = 0;
				EventLock.free();
			}
			else
			{
				synchronized (playPreparedFlag) { 
					playPreparedFlag.setIsPrepared(true);
					playPreparedFlag.notifyAll();
				}
			}
		}
	}
	
	/**
	 * Registers as a listener to get a guid, then pings with it while playing. A valid reply
	 * replaces the guid and interval and resets the failure count; after 4 failures in a row it
	 * registers again. Between pings it waits the reply's interval while playing, or without a
	 * timeout until notified.
	 */
	public class PingBackURLThread extends Thread{
		
		private int failTimes;
		private final int maxFailTimes = 4;
		private PingCallInfo pingCallInfo;
		HttpDataGetter httpDataGetter = new HttpDataGetter();
		private PlayingFlag playingFlag;
		
		public PingBackURLThread(PlayingFlag playingFlag)
		{
			this.playingFlag = playingFlag;
		}

		public void run() {
			StationInfo stationInfo = playPramGetter.getStationInfo();
			Random random = new Random();
			pingCallInfo = httpDataGetter.getNewListener(stationInfo, Math.abs(random.nextInt()));
			
			while (!isExit) {
				if (playingFlag.getIsPlaying()) {
					// The system property url.lt, if set, replaces the base URL; the cb parameter
					// is a fresh random number on each ping.
					String pingCallUrl = System.getProperty("url.lt", "http://lt.andomedia.com/lt")
							+ "?guid=" + pingCallInfo.getGuid() + "&cb="
							+ Math.abs(random.nextInt());
					Log.i(TAG, "*********PingbackURLThread==originalUrl="
							+ pingCallUrl + "*********time="
							+ System.currentTimeMillis());
					PingCallInfo tempInfo = HttpDataGetter
							.pingBackURL(pingCallUrl);
					if (tempInfo != null && tempInfo.getIntervalTime() > 0
							&& tempInfo.getGuid() != null) {
						pingCallInfo = tempInfo;
						failTimes = 0;
					} else {
						failTimes++;
					}

					if (failTimes >= maxFailTimes) {
						pingCallInfo = httpDataGetter.getNewListener(stationInfo, Math.abs(random.nextInt()));	
					}
				}
				try {
					synchronized (playingFlag) {
						if (playingFlag.getIsPlaying()) {
							playingFlag.wait(pingCallInfo.getIntervalTime());
						} else {
							playingFlag.wait();
						}						
					}
				} catch (Exception e) {
					Log.e(TAG, "****PingBackURLThread.run.e============"+ e.getMessage(), e);
				}
			}
		}
	}
	
	/**
	 * Report sent to the play-history service. The station, cookie, user, track id and, except for
	 * the 30-second type, the play position are captured when it is built, so it describes the
	 * track current at that moment. Type 0 waits until 30 seconds have played, type 1 reports an
	 * end or skip, type 2 reports a close with the next track's id. Nothing is sent without a
	 * cookie.
	 */
	private class PHVSThread extends Thread{
		public static final int CALL_SERVICE_END = 1;
		public static final int CALL_SERVICE_30 = 0;
		public static final int UpdateStatusOnClose = 2;
		private String stationId;
		private String cookie;
		private boolean nextIsSong;
		private String nextTrackId;
		/**
		 * Stays -1 when the position is not read, and types 1 and 2 then send nothing.
		 */
		private long reportPlayTime = -1;
		private String trackId = PlayStationMusic.this.trackId;
		private String userId;
		private int type;		
		
		public PHVSThread (int type)
		{
			stationId = playPramGetter.getStationId();
			cookie = playPramGetter.getCookie();			
			userId = PlayPramGetter.listenerID;
			this.type = type;	
			
			if (type != CALL_SERVICE_30 && player != null) {
				try {
					reportPlayTime = player.getCurrentPosition()/1000;
				} catch (Exception e) {
				}
			}
			
			if (UpdateStatusOnClose == type) {
				nextTrackId = playPramGetter.getTrackId();
				if (nextTrackId != trackId && !isSong && !nextIsSong) {

				}
			}
		}
		
		public void run() {			
			if(cookie != null)
			{
				if(type == CALL_SERVICE_30)
				{
					// Polls the player each second and stops silently if it becomes null first.
					while (true) {
						if (player==null) {
							return;
						}
						
							long playTime = 0;
							try {
								playTime = player.getCurrentPosition()/1000;
							} catch (Exception e) {
							}
	
							if (playTime >= 30) {
								callPHVSService(playTime);
								return;
							} else {
								try {
									sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}						
					}
				}else if(type == CALL_SERVICE_END)
				{
					if(reportPlayTime >= 0)
					{
						try
			            {
							// The position was read when this thread was created, so the report
							// shows the time played at the moment of the skip or close.
							long playTime = reportPlayTime;
							try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							callPHVSService(playTime);
			            }
			            catch(Exception e)
			            {}
						
						// Cleared after the report so later reports are not marked as skipped.
						isCilckSkip = false;
					}
				}
				else
				{
					if(reportPlayTime >= 0)
					{
						try
			            {
							long playTime = reportPlayTime;
							try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							callPHVSService2(playTime);
			            }
			            catch(Exception e)
			            {}
					}					
				}
			}
		}

		private void callPHVSService(long playTime) {
			
			// isCilckSkip is read from the service when this runs, not when the thread was built.
			String _url = "http://tracking.service.example/PlayHistoryVerificationService/PlayHistoryVerificationService.svc/UpdateStatus?skipped="+isCilckSkip+"&stationId="+stationId+"&trackId="+trackId+"&secondsPlayed="+playTime+"&target=YOUR_TARGET_ID&userId="+userId;
			execute(_url);
		}

        /**
         * Sends the request with the captured cookie and a 30-second timeout; failures are only
         * logged.
         */
        private void execute(String _url) {
			
			
			Map<String,String> connPram = new HashMap<String,String>();
			connPram.put("COOKIE", cookie);
			try {
				WebServiceCall.invokeNoRetWithTimeout(_url,30*1000,false, connPram);
			} catch (Exception e) {
				Log.e(TAG, "*PHVSThread response code========",e);				
			}

        }
		
		private void callPHVSService2(long playTime) {
			String _url = "http://tracking.service.example/PlayHistoryVerificationService/PlayHistoryVerificationService.svc/UpdateStatusOnClose?userId="+userId+"&trackId="+trackId+"&stationId="+stationId+"&secondsPlayed="+playTime+"&target=YOUR_TARGET_ID&nextTrackId="+nextTrackId;
			
			execute(_url);
		}
	}
	
	/**
	 * Plain holder; code that changes it and wants the ping thread to react must hold its monitor
	 * and notify.
	 */
	private class PlayingFlag
	{
		private boolean isPlaying = true;

		public void setIsPlaying(boolean isPlaying) {
			this.isPlaying = isPlaying;
		}

		public boolean getIsPlaying() {
			return isPlaying;
		}
		
	}

    /**
     * Builds the local broadcast; receivers tell messages apart by the action extra.
     */
    public Intent intent(String inAction)
    {
        return new Intent(kMessagePlayer).putExtra("action", inAction);
    }


    /**
     * Registers this instance as the static one if none is set, then returns the binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
       Log.d("onBind","onBind");
       
       if(playStationMusic==null)
       {
    	   playStationMusic = this;
       }
       return binder;
    }


    /**
     * Looks up startForeground and stopForeground by reflection; if either is missing, both
     * handles are nulled and a plain notification is used instead. The foreground notification is
     * then posted with id 113.
     */
    @Override
    public void onCreate() {
    	if(playStationMusic==null)
        {
     	  playStationMusic = this;
        }
        Log.d("onCreate","onCreate");
        
        try {
            mStartForeground = getClass().getMethod("startForeground",
                    mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground",
                    mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            mStartForeground = mStopForeground = null;
        }
        
    	notification();
    	super.onCreate();
    }


    /**
     * exit() runs before the static handle is cleared, and the handle is cleared only if it still
     * points at this instance.
     */
    @Override
    public void onDestroy() {
    	exit();
    	if (playStationMusic == this) {
    		playStationMusic = null;
    	}
        Log.d("onDestroy","onDestroy");	
        
        cancelNotification();
        super.onDestroy();
    }


    @Override
    public void onRebind(Intent intent) {
        Log.d("onRebind","onRebind");
        super.onRebind(intent);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("onStart","onStart");
        super.onStart(intent, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("onUnbind","onUnbind");
        return super.onUnbind(intent);
    }
    
    
    /**
     * The notification opens SplashActivity in a new or cleared task; request code and
     * notification id are both 113. Assigning flags replaces any flags set by the builder.
     */
    private void notification() {
        notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);             
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 113, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.n_status_light).setTicker("Radio.com Running")
                .setWhen(System.currentTimeMillis()).setContentTitle("Radio.com").setContentText("").setContentIntent(contentIntent).build();
        
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        
        startForegroundCompat(113, notification);    
        
    }
    
    private Method mStartForeground;
    private Method mStopForeground;
    /**
     * Reused argument arrays for the reflective calls.
     */
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    
    private static final Class[] mStartForegroundSignature = new Class[] {
        int.class, Notification.class};
    private static final Class[] mStopForegroundSignature = new Class[] {
        boolean.class};
    
    /**
     * Uses the reflective startForeground when found; otherwise posts the notification through
     * NotificationManager.
     */
    private void startForegroundCompat(int id, Notification notification) {
        // If we have the new startForeground API, then use it.
        if (mStartForeground != null) {
            mStartForegroundArgs[0] = Integer.valueOf(id);
            mStartForegroundArgs[1] = notification;
            try {
                mStartForeground.invoke(this, mStartForegroundArgs);
            } catch (InvocationTargetException e) {
                Log.w("com.brirevio.play.PlayStationMusic", "Unable to invoke startForeground", e);
            } catch (IllegalAccessException e) {
                Log.w("com.brirevio.play.PlayStationMusic", "Unable to invoke startForeground", e);
            }
        }
        else
        {
            notiManager.notify(id, notification);
        }
        
    }

    
    /**
     * Passes true so the notification is removed with the foreground state; the fallback cancels
     * id 113.
     */
    private void cancelNotification(){
        if(mStopForeground != null){
        	mStopForegroundArgs[0] = Boolean.TRUE;
            try {
              mStopForeground.invoke(this, mStopForegroundArgs);
            } catch (InvocationTargetException e) {
              Log.w("com.brirevio.play.PlayStationMusic", "Unable to invoke stopForeground", e);
            } catch (IllegalAccessException e) {
              Log.w("com.brirevio.play.PlayStationMusic", "Unable to invoke stopForeground", e);
            }
        }
        else
        {
        	notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notiManager.cancel(113);
        }

    }
    
    /**
     * Applies only while playing; a paused or unstarted player keeps its volume.
     */
    public void setVolume(float leftVolume, float rightVolume)
    {
    	if(player!=null&& player.isPlaying())
    	{
    		player.setVolume(leftVolume, rightVolume);
    	}    	
    }
    
    /**
     * Prepares the next track on nextPlayer: releases any earlier one, builds a new player with
     * the prepared and error listeners, sets the URL and calls prepareAsync(). A new
     * PlayErrorListener replaces the field, so exit() aborts only the latest one. On failure it
     * waits out Wi-Fi, then retries through getNextSongData() after 2 seconds while under the
     * retry limit, or tells the activity and exits.
     */
    private class BufferThread extends Thread {
        protected String streamURL;
        protected boolean isKillDownload;

        public void abort() {
            isKillDownload = true;
        }
        public BufferThread(String streamURL) {
			this.streamURL = streamURL;
		}
       
         public void run() {  
        	  
        	  try {
        		  Log.d(TAG,"streamURL:"+nextPlayer+streamURL);
        		  
        		  if (nextPlayer != null) {
        			  nextPlayer.release();
        			  nextPlayer = null;
        		  }

        		  nextPlayer = new MediaPlayer();
        		  
        		  nextPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        		  nextPlayer.setOnPreparedListener(new PlayPreparedListener());
        		  playErrorListener = new PlayErrorListener();
        		  nextPlayer.setOnErrorListener(playErrorListener);
        		  
        		  nextPlayer.setDataSource(streamURL);
        		  
        		  // An abort that arrives before this point releases nextPlayer unprepared.
        		  // PlayThread then keeps waiting for the prepared signal.
        		  if (isKillDownload) {
        			  nextPlayer.release();
        			  nextPlayer = null;
        		  }
        		  if (!isKillDownload) {
        			  Log.e(TAG, "start prepare==================");
        			  nextPlayer.prepareAsync();
        		  }				
        		  
        		  
        	  } catch (Exception e) {
        		  Log.e(TAG, e.getMessage(), e);
        		  
        		  while(isWait)
					{
						try {
							Thread.sleep(1000*3);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
        		  
        		  if (reTryTimes < maxReTryTimes) {
        			  reTryTimes++;
        			  Log.d(TAG, "retry reTryTimes="+reTryTimes);
	        		  long initWaitTime = 1000*2;
	      				try {
	      					Thread.sleep(initWaitTime);
	      				} catch (InterruptedException e1) {
	      					e1.printStackTrace();
	      				}
	      				
	        		  getNextSongData();
	        		  
				}else {
					notPlayingExit();
					Log.d(TAG, "2222222222222222222==="+reTryTimes);
					reTryTimes = 0;
					nowPlayingActivity.stationNotPlayHandler.sendEmptyMessage(0);
	        		  
	        		  exit();
					
				}
			}        
         }
    }

}
