/*
 * Runs the now-playing screen for one station: it builds a top bar, a main area with artwork and
 * song text, and a bottom bar of play, skip and share controls. It keeps them in step with a
 * PlayStationMusic service, which it binds in onResume and unbinds in onPause. Song changes and
 * skip counts arrive as local broadcasts and are applied on the UI thread through Handlers, while
 * AsyncTasks and threads load artwork and run skips. The current instance, the PlayPramGetter and
 * the play and favorite flags are static, so a re-entered screen can copy song state from the
 * previous one. Wi-Fi scan results drive a dialog that tells the service to wait or continue, and
 * the banner ad is re-requested after most user actions.
 */
package com.brirevio.play;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.admarvel.android.ads.AdMarvelDisplayContext;
import com.admarvel.android.ads.AdMarvelView;
import com.brirevio.GlobalVariable;
import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.http.HttpStationAdGetter;
import com.brirevio.util.DBAdapter;
import com.brirevio.util.EventLock;
import com.brirevio.util.StringUtil;
import com.brirevio.view.CommonActivity;
import com.brirevio.view.ReStartActivity;
import com.brirevio.view.ScreenManager;
import com.brirevio.view.SplashActivity;
import com.brirevio.view.component.CommonImageButton;
import com.brirevio.view.component.CommonImageTextButton;
import com.brirevio.view.component.ExceptionDialog;
import com.brirevio.view.component.WifiDownDialog;
import com.brirevio.vo.SongInfo;
import com.brirevio.vo.StationAdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class NowPlayingActivity extends CommonActivity implements
	    AdMarvelView.AdMarvelViewListener,ServiceConnection {
	private static final String TAG = "com.brirevio.play.NowPlayingActivity";
	/**是否有歌曲信息*/
	private boolean isSong;
	/**
	 * Static play state, flipped by the play button and forced true by skips and song changes;
	 * PlayButton.onDraw reads it to choose between the pause or stop image and the play image.
	 */
	public static boolean isPlaying=true;
	/**
	 * Favorite state of the current station, read from the database in createTopBar, refreshed
	 * from HttpDataGetter.FAV_STATIONS_ID in onResume and flipped by the top favorite button.
	 */
	private static boolean isAddToFav;
	/**
	 * When true, initViewData copies isSong and songInfo from currentNowPlaying instead of asking
	 * the getter, and DrawImageTask leaves isLeaveBehindBanner as it is.
	 */
	public  static boolean isReEntryStation;
	/**
	 * False from onStop until the next onResume; other code reads it through isDisplay().
	 */
	private boolean isDisplay=true;
	private boolean isFirstInit=true;
	private static int requestInterval=5000;
	public static boolean isLeaveBehindBanner=false;
	/**
	 * Carries the exact text that ExceptionShowHandler.handleMessage matches, so any message sent
	 * here opens the station-load error dialog.
	 */
	public Handler stationNotPlayHandler=new ExceptionShowHandler("There was a problem loading the station. Please try later or try another station.");
	private ViewGroup mainLayout;
	
	private CommonImageButton titleBtn;
	private GestureDetector gestureDetector;
	/**监测wifi是否存在*/
	private WifiReceiver receiverWifi;
	private WifiManager mainWifi;
	/**歌曲图片*/
	private SongImageView songImageButton;
	/**歌曲信息（标题 演唱者 专辑）*/
	private SongInfoView songInfoView;
	
	private CommonImageButton bannerImageView;
	private CommonImageButton bannerCloseButton;
	/**play*/
	private PlayButton playButton;
	/**skip*/
	private SkipButton skipButton;
	/**分享*/
	private CommonImageButton shareButton;
	/**收藏*/
	private CommonImageButton topFavoriteBtn;
	/**更多*/
	private CommonImageButton moreButton;
	/**进度框*/
	protected ProgressDialog bufferingDialog;
	private ProgressBar buffering;
	/**歌曲对象,包括歌曲信息 歌曲图片*/
	private SongInfo songInfo;
	/**当前正在播放的实体*/
	private static NowPlayingActivity currentNowPlaying;
	/** 歌曲图片大小*/
	public static final int SONG_IMAGE_WIDTH = 220;
	
	private AsyncTask<Void, Integer, Void> drawSongImageTask;
	private AbsoluteLayout topLayout;
	/**
	 * Shared getter for the playing station, built by createPlayStationMusic or adopted from
	 * PlayStationMusic.playPramGetter, and nulled by every exit path (exitPlaying, exitNowPlaying,
	 * the double-back handler and the Wi-Fi quit button).
	 */
	public static PlayPramGetter playPramGetter;
	/**
	 * Fling limits in pixels: a swipe counts when the horizontal travel exceeds 120, the
	 * horizontal speed exceeds 200 px/s and the vertical drift stays within 250.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	/**监测wifi是否可用*/
	private WifiDownDialog wifiDownDialog;
	/**playing页面服务*/
	private PlayStationMusic playStationMusic;
	private static AdMarvelView adMarvelView;
	private Timer requestIntervalTimer;
	
	/**
	 * Posted by SkipThread after a failed skip; its dialog's retry shows a modal, non-cancelable
	 * buffering dialog, whose key listener allows a forced exit, and starts a fresh skip thread.
	 */
	Handler exceptionShowHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			exceptionDialog=new ExceptionDialog(NowPlayingActivity.this,message){
				public void retry() {
					exceptionDialog.dismiss();
					bufferingDialog=ProgressDialog.show(NowPlayingActivity.this, "", 
							"Buffering...", true,false);
					bufferingDialog.setOnKeyListener(new BufferDialogKeyListener());
					SkipThread toPlayThread=new SkipThread();
					new Thread(toPlayThread).start();
				}
			};
			exceptionDialog.show();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		Log.i(TAG,"savedInstanceState:"+(savedInstanceState!=null)+":"+ScreenManager.getScreenManager().getAcitivityNumber());
		// After the system restored the process, the saved bundle, which holds the station id from
		// onSaveInstanceState, goes to ReStartActivity and every screen on the ScreenManager stack
		// is popped instead of rebuilding this one.
		if(savedInstanceState!=null){
			Intent intent=new Intent();
			intent.setClass(this, ReStartActivity.class);
			intent.putExtras(savedInstanceState);
			this.startActivity(intent);
			// super.onCreate must still run before finish, because the platform rejects an
			// activity whose onCreate skips it.
			super.onCreate(savedInstanceState);
			finish();
			ScreenManager.getScreenManager().popAllActivity();
		}else{
			super.onCreate(savedInstanceState);
			// ifReentry is a one-shot flag: it is consumed and cleared here, and this screen is
			// popped without further setup.
			if(SplashActivity.ifReentry){
				ScreenManager.getScreenManager().popActivity(this);
				SplashActivity.ifReentry=false;
				return;
			}
			// An existing service is pointed at this screen; if it is idle, the inline spinner is
			// shown and playback is started.
			if (PlayStationMusic.playStationMusic != null) {
				PlayStationMusic.playStationMusic.setView(this);
				if (!PlayStationMusic.playStationMusic.isPlaying()) {
					bufferingAppearHandler.sendEmptyMessage(0);
					PlayStationMusic.playStationMusic.start();
				}
			}
			// Banner failures are logged and swallowed so that artwork, gestures and receivers are
			// still set up.
			try {
				adMarvelView = new AdMarvelView(this);
				Log.i(TAG, "init adMarvelView");
				initBanner();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// With no song picture the artwork loads on a background task; otherwise it is drawn
			// at once.
			if(songInfo==null||songInfo.getPicture2()==null){
				drawSongImageTask=new DrawImageTask().execute();
			}else if(songInfo.getPicture2()!=null||stationInfo.getPicture2()!=null){
				songImageButton.drawImage();
			}
			gestureDetector = new GestureDetector(new MyGestureDetector());
	        new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	                    return gestureDetector.onTouchEvent(event);
	            }};
			
	      currentNowPlaying=this;
	     
	      //wifi监控
		  Log.i(TAG, "wifi monitor has start");
		  // Each scan result runs WifiReceiver.onReceive; startScan requests the first one so the
		  // Wi-Fi state is checked right after opening.
		  mainWifi=(WifiManager)getSystemService(Context.WIFI_SERVICE);
	      receiverWifi = new WifiReceiver();
	      registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		  mainWifi.startScan();
		  // Song changes and skip counts arrive through this custom action, from this app's player
		  // alone (local broadcasts); the receiver is removed in onDestroy.
		  LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.yahoomusic.play.player"));

		}
		// The favorite id cache is loaded lazily because onClick's favorite branch calls size() on
		// it.
		if(HttpDataGetter.FAV_STATIONS_ID==null){
			HttpDataGetter.initFavStationsId(this);
		}
	}
	
	/**
	 * Releases the views of the newest instance and pops it from the ScreenManager; does nothing
	 * if no instance was created.
	 */
	public static void exitCurrentNowPlaying(){
		if(currentNowPlaying!=null){
			currentNowPlaying.nowPlayingRelease();
			ScreenManager.getScreenManager().popActivity(currentNowPlaying);
		}
	}
	@Override
	protected void initViewData() {
		if(playPramGetter==null&&PlayStationMusic.playPramGetter!=null){
			playPramGetter=PlayStationMusic.playPramGetter;
		}
		stationInfo=playPramGetter.getStationInfo();
		Log.i(TAG,"stationInfo:"+stationInfo+":playPramGetter:"+playPramGetter);
		if(isReEntryStation){
			this.isSong=NowPlayingActivity.currentNowPlaying.isSong;
			songInfo=NowPlayingActivity.currentNowPlaying.songInfo;
		}else{
			this.isSong=playPramGetter.isSong();
			if(isSong){
				this.songInfo=playPramGetter.getSongInfo();
				playPramGetter.addSongInfoToSequence(songInfo);
			}
		}
	}
	
	
	@Override
	protected AbsoluteLayout createTopBar() {
		backBtn=new CommonImageButton(this,R.drawable.top_back,R.drawable.top_back_over);
		titleBtn=getTitleButton();
		searchBtn=new CommonImageButton(this,R.drawable.top_search,R.drawable.top_search_over);
		DBAdapter dbAdapter=DBAdapter.getInstance(NowPlayingActivity.this);
		// The initial favorite icon follows the database, not the in-memory id cache.
		isAddToFav=dbAdapter.isStationExistFavorite(stationInfo.getStationId());
		if(isAddToFav){
			topFavoriteBtn=new CommonImageButton(this,R.drawable.top_np_fav_added,R.drawable.top_np_fav_add_over);
		}else{
			topFavoriteBtn=new CommonImageButton(this,R.drawable.top_np_fav,R.drawable.top_np_fav_over);
		}
		backBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		topFavoriteBtn.setOnClickListener(this);
		topLayout=new AbsoluteLayout(this);
		LayoutParams backParams;
		LayoutParams titleParams;
		LayoutParams searchParams;
		LayoutParams npParams;
		if (density == 1.5) {
			backParams = new LayoutParams(
					(int) (57 * density), (int)(47 * density), 0, 3);	
			titleParams=new LayoutParams(
					(int) (148 * density), (int)(47 * density), (int) (57 * density), 3);
			searchParams = new LayoutParams(
					(int) (53 * density),(int)( 47 * density), (int) (205 * density), 3);
			npParams=new LayoutParams(
					(int) (62 * density), (int)(47 * density), (int) (256 * density), 3);

		}
		else {
			backParams = new LayoutParams(
					(int) (57 * density), (int)(47 * density), 0, 3);	
			titleParams=new LayoutParams(
					(int) (148 * density), (int)(47 * density), (int) (57 * density), 3);
			searchParams = new LayoutParams(
					(int) (53 * density),(int) (47 * density), (int) (205*density), 3);
			npParams=new LayoutParams(
					(int) (62 * density), (int)(47 * density), (int) (258*density), 3);
		}
		topLayout.addView(backBtn, backParams);
		topLayout.addView(titleBtn, titleParams);
		topLayout.addView(searchBtn, searchParams);
		topLayout.addView(topFavoriteBtn, npParams);
		topFavoriteBtn.setOnClickListener(this);
		return topLayout;
	}
	
	@Override
	protected AbsoluteLayout createBottomBar() {
		playButton=new PlayButton(this);
		skipButton=new SkipButton(this);
		shareButton=new CommonImageButton(this,R.drawable.np_controller_share,R.drawable.np_controller_share_over);
		playButton.setOnClickListener(NowPlayingActivity.this);
		skipButton.setOnClickListener(NowPlayingActivity.this);
		shareButton.setOnClickListener(NowPlayingActivity.this);
		AbsoluteLayout bottomLayout=new AbsoluteLayout(this);
		LayoutParams playParams = new LayoutParams(
				(int) (108 * density), (int)(53 * density), 0, 0);	
		LayoutParams skipParams=new LayoutParams(
				(int) (103*density), (int)(53 * density), (int) (108 * density), 0);
		LayoutParams shareParams = new LayoutParams(
				(int) (109*density), (int)(53 * density), (int) (211*density), 0);
		bottomLayout.addView(playButton, playParams);
		bottomLayout.addView(skipButton, skipParams);
		bottomLayout.addView(shareButton, shareParams);
		return bottomLayout;
	}
	
	/**
	 * Centers the artwork vertically in the height left after 200 dp of bars: with screenHeigh 800
	 * and density 1.5, (800 - 300 - 330) / 2 = 85 px from the top.
	 */
	public ViewGroup createMainLayout() {
		mainLayout=new AbsoluteLayout(this);
		int songImgHeigh=(int) ((screenHeigh-200.0f*density-SONG_IMAGE_WIDTH*density)/2);
		LayoutParams songImgParams = new LayoutParams(
				(int) (SONG_IMAGE_WIDTH * density), (int)(SONG_IMAGE_WIDTH * density), (int) (52*density), songImgHeigh);
		songImageButton=new SongImageView(this);
		mainLayout.addView(songImageButton, songImgParams);
		buffering=new ProgressBar(this);
		buffering.setVisibility(View.INVISIBLE);
		// The spinner is 32 px square in raw pixels, placed 8 px inside the artwork's top-left
		// corner.
		mainLayout.addView(buffering,new LayoutParams(32,32,(int) (songImgParams.x+8),(int) (songImgParams.y+8)));

		// The text block starts 230 dp below the artwork top, which is 10 dp below the 220 dp
		// image.
		LayoutParams songInfoParams = new LayoutParams(
				(int) (190*density), (int)(160* density), (int) (55*density), (int) (songImgHeigh+230*density));
		songInfoView=new SongInfoView(this);
		mainLayout.addView(songInfoView, songInfoParams);
		return mainLayout;
	}
	
	@Override
	protected CommonImageTextButton getTitleButton() {
		Log.i(TAG,"stationInfo:"+stationInfo);
		CommonImageTextButton titleBtn =new CommonImageTextButton(this,getTitleImgResId(),getTitleImgResId(),stationInfo.getName(),1);
		Typeface temp = Typeface.defaultFromStyle(Typeface.BOLD);
		titleBtn.setLabeTypeface( temp );
		titleBtn.setLabelPosition((int)(15.0f*density), (int)(27.0f*density));
		titleBtn.setLabelFontSize((int)(17.0f*density));
		titleBtn.repaint();
		return titleBtn;
	}
	@Override
	protected int getCatbgResId() {
		return -1;
	}
	
	@Override
	protected LayoutParams createTopParams(){
		// Full screen width and 47 dp high, matching the button height in createTopBar.
		return new LayoutParams(screenWidth, (int) (47.0f*density), 0, 0);
	}
	@Override
	protected void onStop() {
		isDisplay=false;
		super.onStop();
	}
	public boolean isDisplay(){
		return isDisplay;
	}
	/**
	 * Replaces the shared getter with one for the given station and the current audio flag; an
	 * existing service is re-initialized with it, otherwise it is only stored for later adoption.
	 */
	public static void createPlayStationMusic(String stationId,Context context){
		playPramGetter=new PlayPramGetter(stationId,context, setting.getAudioFlag());
		if(PlayStationMusic.playStationMusic!=null){
			PlayStationMusic.playStationMusic.initPlayStationMusic(playPramGetter);	
		}
	}
	
	public void increaseVolume(){
		
	}
	/**
	 * Loads the first artwork off the UI thread and then redraws; a failure is logged and the view
	 * falls back to station art when drawn.
	 */
	private class DrawImageTask extends AsyncTask<Void, Integer, Void> {
		
        protected void onPostExecute(Void result) {
			if(songImageButton!=null){
				songImageButton.invalidate();	
			}
			cancel(false);
        }
        @Override
        protected Void doInBackground(Void... params) {
        	try{
        		songImageButton.initImage();
        		if(!isReEntryStation){
        			// A new station entry resets the leave-behind banner flag, while a re-entry
        			// keeps it.
        			isLeaveBehindBanner=false;
        		}
	        }catch(Exception e){
	        	Log.e(TAG, e.getMessage(),e);
	        }
            return null;
        }
    } 
	/**
	 * Like DrawImageTask but without the banner flag; changeSongInfo starts one for each new song.
	 */
	private class ChangeSongImageTask extends AsyncTask<Void, Integer, Void> {
		
        protected void onPostExecute(Void result) {
			if(songImageButton!=null){
				songImageButton.invalidate();
			}
        }
        @Override
        protected Void doInBackground(Void... params) {
        	try{
        		songImageButton.initImage();
	        }catch(Exception e){
	        	Log.e(TAG, e.getMessage(),e);
	        }
            return null;
        }
    }
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// While EventLock is held, which the skip branch does before starting its thread, every
		// click on this screen is ignored.
		if(EventLock.isLock()){
			return;
		}
		if(v==playButton){
			// The flag is flipped first. When pausing, the button and banner change only if
			// pause() reports success; if it fails the flag is set back to playing.
			isPlaying=!isPlaying;
			if(!isPlaying){
				// Resuming calls play() without checking a result, so the button and banner always
				// change on that path.
				if(playStationMusic.pause()){
					playButton.changStatus();
					changeBanner();
				}else{
					isPlaying=true;
				}
			}else{
				playStationMusic.play();
				playButton.changStatus();
				changeBanner();
			}
		}else if(v==skipButton){
			// Skips apply only to interactive stations; at 6 or more skips an alert is shown and
			// nothing else happens.
			if(playPramGetter.isInteractive()){
				if(playStationMusic.getSkipTimes()>=6){
					AlertDialog alert=new AlertDialog.Builder(this)
							.setIcon(R.drawable.alert_dialog_icon)
							.setMessage("No Skips Remaining\n6 skips per hour, per station.")
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).create();
					alert.show();
				}else{
					// The lock, the forced playing state and the banner refresh happen on the UI
					// thread, while the network skip runs on SkipThread.
					isLeaveBehindBanner=false;
					EventLock.lock();
					if(!isPlaying){
						isPlaying=true;
						playButton.invalidate();
					}
					SkipThread skipThread=new SkipThread();
					skipThread.start();
					changeBanner();
				}			
			}
		}else if(v==shareButton){	
			changeBanner();
			// Dialog 10 is used when this station is the default station with a non-"0" id; its
			// list lacks the entry that opens dialog 5.
			if(defaultStation!=null&&!defaultStation.getStationId().equals("0")&&defaultStation.getStationId().equalsIgnoreCase(stationInfo.getStationId())){
				showDialog(10);
			}else{
				showDialog(9);
			}
		}else if(v==moreButton){
		}else if(v==topFavoriteBtn&&stationInfo!=null){
			if(!isAddToFav){
				boolean isAddToFavSuccessed=false;
				// Adding stops at 20 cached favorites. A SQLiteException is logged and leaves the
				// icon, flag and cache unchanged.
				if(HttpDataGetter.FAV_STATIONS_ID.size()<20){
					DBAdapter dbAdapter=DBAdapter.getInstance(this);
					try{
						isAddToFavSuccessed=dbAdapter.saveFavorite(stationInfo);
					}catch(SQLiteException e){
						Log.i("saveFavorite", e.getMessage());
					}
					if(isAddToFavSuccessed){
						topFavoriteBtn.setImage(this,R.drawable.top_np_fav_added);
						topFavoriteBtn.repaint();
						isAddToFav=true;
						HttpDataGetter.FAV_STATIONS_ID.add(stationInfo.getStationId());
					}
				}
			}else{
				DBAdapter dbAdapter=DBAdapter.getInstance(this);
				// Any failure while deleting is logged and skips the icon, flag and cache updates
				// after it.
				try{
					dbAdapter.deleteFavorite(stationInfo.getStationId());
					topFavoriteBtn.setImage(this,R.drawable.top_np_fav);
					topFavoriteBtn.repaint();
					isAddToFav=false;
					HttpDataGetter.FAV_STATIONS_ID.remove(stationInfo.getStationId());
				}catch(Exception e)
				{
					Log.e("deleteFavorite", e.getMessage());
				}
			}
			changeBanner();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id){
		case 9:
			  dialog = new AlertDialog.Builder(NowPlayingActivity.this)
				.setItems(R.array.more_menu, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichcountry) {
						try{
							Log.i(TAG, whichcountry+":");
							switch(whichcountry){
							case 0:
								showDialog(4);
								break;
							case 1:
								showDialog(5);
								break;
							case 2:
								showDialog(8);
								break;
							case 3:
								sendProfile();
								break;
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				})
				.create();
			break;
		case 10:
			  dialog = new AlertDialog.Builder(NowPlayingActivity.this)
				.setItems(R.array.more_menu_1, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichcountry) {
						try{
							Log.i(TAG, whichcountry+":");
							switch(whichcountry){
							case 0:
								showDialog(4);
								break;
							case 1:
								showDialog(8);
								break;
							case 2:
								sendProfile();
								break;
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				})
				.create();
			break;
		default:
			dialog=super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	/**
	 * Wraps the text in a new handler bound to the calling thread's Looper, so calling from a
	 * thread without one throws, and that exception is logged here. Only the station-load text
	 * produces a dialog.
	 */
	public void createExceptionDialog(String message){
		try {
			Handler expHandler = new ExceptionShowHandler(message);
			expHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(),e);
		}
	}
	
	private class ExceptionShowHandler extends Handler {
		private String message;
		
		public  ExceptionShowHandler( String message) {
			this.message=message;
		}
		/**
		 * Acts only for the station-load text. It swaps in a connection message when no network is
		 * found and hides the song text when no song data exists. isShowException stays true until
		 * OK is pressed, and OK leaves the screen.
		 */
		public void handleMessage(Message msg) {
			if(message!=null&&message.equals("There was a problem loading the station. Please try later or try another station.")){
				if(!HttpDataGetter.isNetworkAvailable(NowPlayingActivity.this)){
					message="Connection error,please check your internet connection and try again later.";
				}
				if(songInfoView!=null&&(songInfo==null||(songInfo.getSongTitle()==null&&songInfo.getAlbumInfo()==null&&songInfo.getArtistName()==null))){
					songInfoView.clearSongInfo();
				}
				HttpRequestHandler.isShowException=true;
				exceptionDialog= new ExceptionDialog(NowPlayingActivity.this,message,"OK",null,false) {
					public void retry() {
						exitPlaying();
						HttpRequestHandler.isShowException=false;
					}
				};		
				try{
					exceptionDialog.show();
				}catch(Exception e){
					Log.e(TAG, e.getMessage(),e);
					if (playStationMusic != null) {
						playStationMusic.exit();
					}
					playStationMusic = null;
				}
				Log.i(TAG,"------------exception dialog is showing");
			}
		}
	}
	/**
	 * Tears down in order: releases the getter, stops the service, dismisses buffering, pops the
	 * top screen and frees the click lock so the next screen accepts input.
	 */
	private void exitPlaying(){
		if(playPramGetter!=null){
			playPramGetter.release();
		}
		playPramGetter=null;
		if(playStationMusic!=null){
			playStationMusic.exit();
			playStationMusic=null;
		}
		if(bufferingDialog!=null){
			bufferingDialog.dismiss();
			bufferingDialog=null;
		}
		ScreenManager.getScreenManager().popActivity();
		EventLock.free();
	}
	
	/**
	 * The buffering dialog is not cancelable, so the first Back release only counts. The second
	 * stops the bound and static service instances, releases the getter and frees the lock, and
	 * the screen is popped only if the dialog was still showing.
	 */
	private class BufferDialogKeyListener implements  DialogInterface.OnKeyListener{
		private int clickBackTimes;
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			boolean result=false;
			if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){
				clickBackTimes++;
			}
			// Equality rather than >= means a third press does nothing more; each retry installs a
			// new listener with a fresh count.
			if(clickBackTimes==2){
				if(playStationMusic != null){
					playStationMusic.exit();
				}
				if (PlayStationMusic.playStationMusic != null) {
					PlayStationMusic.playStationMusic.exit();
				}
				playStationMusic = null;
				if(playPramGetter!=null){
					playPramGetter.release();
				}
				playPramGetter=null;
				if(bufferingDialog!=null){
					bufferingDialog.dismiss();
					bufferingDialog=null;
					ScreenManager.getScreenManager().popActivity(NowPlayingActivity.this);
				}
				EventLock.free();
				Log.i(TAG, "force exit playing=="+clickBackTimes);
				result = true;
			}

			return result;
		}
	}
	
	/**
	 * Clears only the shared getter and leaves the service and views alone.
	 */
	public static void exitNowPlaying(){
		if(playPramGetter!=null){
			playPramGetter.release();
			playPramGetter=null;	
		}
	}

	/**
	 * UI-thread follow-up to changeSongInfo. For interactive stations it drops the artwork to
	 * station art when the song has no picture or the item is not a song, and marks the stream as
	 * playing.
	 */
	protected Handler changSongInfoHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try{
				songInfoView.changSongInfo();
				skipButton.changSongInfo();
				if(playPramGetter.isInteractive()){
					if(songImageButton!=null&&songInfo!=null&&songInfo.getPicture2()==null){
						songImageButton.drawImage2();
					}
					if(!isSong){
						songImageButton.drawImage2();
					}
					isPlaying=true;
					playButton.invalidate();
				}
			}catch(Exception e){
				Log.e(TAG, e.getMessage(),e);
			}
		}
	};
	
	/**
	 * The "action" extra selects the update: "changeSongInfo" carries a serialized SongInfo, and
	 * "skipInfo" only redraws the remaining-skip count.
	 */
	private BroadcastReceiver receiver=new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bunde=intent.getExtras();
			String action=bunde.getString("action");
			if(action!=null&&action.equals("changeSongInfo")){
				SongInfo songInfo =(SongInfo)intent.getSerializableExtra("songInfo");
				changeSongInfo(songInfo);
			}else if(action!=null&&action.equals("skipInfo")){
				Log.i(TAG, "BroadcastReceiver skip info");
				skipButton.displaySkipTime();
			}
		}
	};
	
	/**
	 * Ignored while no getter exists. A non-song item sets songInfo to null, so the text view
	 * shows its fallback line; a song is appended to the sequence and its artwork loads in the
	 * background.
	 */
	public void changeSongInfo(SongInfo songInfo){
		if(playPramGetter != null){
			this.songInfo=songInfo;
			isSong=songInfo.getIsSong();
			if(!isSong){
				this.songInfo=null;
			}else{
				Log.i(TAG,"----add songInfo title:"+songInfo.getSongTitle());
				if(songInfo.getSongTitle()==null){
					Log.e(TAG,"----isSong:"+this.isSong);
				}
				playPramGetter.addSongInfoToSequence(songInfo);
				new ChangeSongImageTask().execute();
			}
			changSongInfoHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Lets code off the UI thread request a banner refresh.
	 */
	public Handler initBannerHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			changeBanner();
		}
	};
	
	/**
	 * Runs only when a static banner is allowed. Partner and site ids come from the preroll info
	 * when both are present, else from fixed values, and outside test mode a per-station banner id
	 * overrides the site id.
	 */
	public void initBanner(){
		Log.i(TAG, "ifShowStaticBanner:"+HttpPrerollCheck.ifShowStaticBanner(this));
		if(HttpPrerollCheck.ifShowStaticBanner(this)){
			Log.i(TAG, "initBanner");	
			String partenerId=null;
			String siteId=null;
			if(HttpPrerollCheck.prerollCheckInfo.getSiteID()!=null&&HttpPrerollCheck.prerollCheckInfo.getPartnerID()!=null){
				partenerId=HttpPrerollCheck.prerollCheckInfo.getPartnerID();
				siteId=HttpPrerollCheck.prerollCheckInfo.getSiteID();
			}else{
				siteId="YOUR_ADMARVEL_SITE_ID";
				partenerId="YOUR_ADMARVEL_PARTNER_ID";
			}
			if(!CommonActivity.isTestAd){
				StationAdInfo info=HttpStationAdGetter.stationAdMap.get(stationInfo.getStationId());
				Log.i(TAG,"info:"+info);
				if(info!=null){
					siteId=info.getBannerid();
				}
			}
			AdMarvelDisplayContext.setPartnerAndSiteId(partenerId,siteId);
			Log.i(TAG, "SITE ID:"+siteId
						+"PARTENER ID"+partenerId);
			// The banner is full width and 50 dp high with its top at screenHeigh - 100 dp - 55
			// px; for 800 px at density 1.5 that is 800 - 150 - 55 = 595.
			LayoutParams bannerImgParams = new LayoutParams(
					screenWidth, (int) (50.0f*density), 0, (int) (screenHeigh-100.0f*density-55));
			adMarvelView.setEnableClickRedirect(true);
			adMarvelView.setListener(this);
			if(mainLayout!=null){
				mainLayout.addView(adMarvelView, bannerImgParams);
			}
			changeBanner();
		}
	}
	
	/**
	 * Requests a fresh ad targeted by station id, genre (the station format) and partner (the
	 * station source), but only when a static banner is allowed.
	 */
	public void changeBanner(){
		Log.i(TAG, "changeBanner");		
		if(HttpPrerollCheck.ifShowStaticBanner(this)){
			Map<String,String> targetParams = new HashMap<String, String>();
			targetParams.put("stationid", stationInfo.getStationId());
			targetParams.put("genre", stationInfo.getFormat());
			targetParams.put("partner", stationInfo.getSource());
			Log.i(TAG, stationInfo.getStationId()+":"+stationInfo.getFormat()+":"+stationInfo.getSource());
			adMarvelView.requestNewAd(targetParams);
		}
	}
	public void onLowMemory() {
		Log.d(TAG,"-----onLowMemory was called");
	}
	
	private Handler setAllowSkipHandler=new Handler(){
		@Override
	    public void handleMessage(Message msg) {
			try{
				skipButton.setAllowSkip(true);
			}catch(Exception e){
				Log.e(TAG, e.getMessage(),e);
			}
		}
	};
	private Handler setNotAllowSkipHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try{
				skipButton.setAllowSkip(false);
			}catch(Exception e){
				Log.e(TAG, e.getMessage(),e);
			}
		}
	};
	/**
	 * Posts to one of two handlers so the skip button is always changed on the UI thread,
	 * whichever thread calls this.
	 */
	public void  setAllowSkip(boolean b){
		if(b){
			setAllowSkipHandler.sendEmptyMessage(0);
		}else{
			setNotAllowSkipHandler.sendEmptyMessage(0);
		}
		
	}
	
	protected Handler bufferingDisAppearHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 if(bufferingDialog!=null){
				bufferingDialog.dismiss();
				bufferingDialog=null;
			 }
			 buffering.setVisibility(View.INVISIBLE);
		}
	};
	/**
	 * Swaps the modal buffering dialog for the inline spinner, so playback can show progress
	 * without blocking input.
	 */
	protected Handler bufferingAppearHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 if(bufferingDialog!=null){
				bufferingDialog.dismiss();
				bufferingDialog=null;
			 }
			 buffering.setVisibility(View.VISIBLE);
		}
	};
	protected Handler loadingDisAppearHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 if(loadingDialog!=null){
				loadingDialog.dismiss();
				loadingDialog=null;
			 }
		}
	};
	/**
	 * Cancelable by Back; loadingAppearHandler2 shows the same dialog but not cancelable.
	 */
	protected Handler loadingAppearHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 loadingDialog=ProgressDialog.show(NowPlayingActivity.this, "", 
					 "Loading...", true,true);
		}
	};
	protected Handler loadingAppearHandler2=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			 loadingDialog=ProgressDialog.show(NowPlayingActivity.this, "", 
					 "Loading...", true,false);
		}
	};
	
	/**
	 * Resyncs the favorite icon with the static flag, which another screen may have changed while
	 * this one was stopped.
	 */
	protected void onRestart() {
		super.onRestart();
		if(isAddToFav){
			topFavoriteBtn.setImage(this,R.drawable.top_np_fav_added);	
		}else{
			topFavoriteBtn.setImage(this,R.drawable.top_np_fav);
		}
		Log.i(TAG,"NowPlayingActivity is onrestart");
	}
	
	public class PlayButton extends View{
		private Bitmap bitmap;
		private Paint mPaint = new Paint();
		private boolean isOnTouch;
		public PlayButton(Context context) {
			super(context);
			setFocusable(true);
			// Only ACTION_DOWN marks the button pressed and any other action clears it; returning
			// false lets the click still reach onClick.
			setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						isOnTouch=true;
						invalidate();
					}else{
						isOnTouch=false;
						invalidate();
					}
					return false;
				}
			});
		}
		
		public void changStatus(){
			invalidate();
		}
		/**
		 * While playing, interactive stations show pause and others show stop, with rollover
		 * images when focused or touched; while paused, play is shown. Nothing is drawn while
		 * playing without a getter, and each bitmap is decoded per draw and dropped afterwards.
		 */
		protected void onDraw(Canvas canvas) {
			if(isPlaying){
				if(playPramGetter!=null){
					if(!hasFocus()&&!isOnTouch){
						if(playPramGetter.isInteractive()){
			        		mPaint.setAntiAlias(true);
				        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_pause);
				        	canvas.drawBitmap(bitmap,0,0,mPaint); 
			        	}else{
			        		mPaint.setAntiAlias(true);
				        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_stop);
				        	canvas.drawBitmap(bitmap,0,0,mPaint); 
			        	}
					}else{
						if(playPramGetter.isInteractive()){
			        		mPaint.setAntiAlias(true);
				        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_pause_rollover);
				        	canvas.drawBitmap(bitmap,0,0,mPaint);   
			        	}else{
			        		mPaint.setAntiAlias(true);
				        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_stop_rollover);
				        	canvas.drawBitmap(bitmap,0,0,mPaint);   
			        	}
					}
				}
			}else{
				if(!hasFocus()&&!isOnTouch){
	        		mPaint.setAntiAlias(true);
		        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_play);
		        	canvas.drawBitmap(bitmap,0,0,mPaint); 
				}else{
	        		mPaint.setAntiAlias(true);
		        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_play_over);
		        	canvas.drawBitmap(bitmap,0,0,mPaint);   
				}
			}
			bitmap=null;
		}
		public void release(){
			 bitmap=null;
			 mPaint=null;
		}
	}
	
	public class SkipButton extends View{
		private Bitmap bitmap;
		private boolean isOnTouch;
		private Paint mPaint = new Paint();
		private int skipNum;
		/**
		 * Needs a non-null playPramGetter. Only a station that is interactive when the button is
		 * built gets focus and the pressed-state touch listener.
		 */
		public SkipButton(Context context) {
			super(context);
			if(playPramGetter.isInteractive()){
				Log.i(TAG,"***************set focuesable false");
				setFocusable(true);
				setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_DOWN){
							isOnTouch=true;
							invalidate();
						}else{
							isOnTouch=false;
							invalidate();
						}
						return false;
					}
				});
			}
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			if(playPramGetter!=null){
				if(playPramGetter.isInteractive()){
					setFocusable(true);
					if(playStationMusic != null){
						// Remaining skips are SKIP_LIMIT minus skips used; with a limit of 6 and 2
						// used, skipNum is 4 and the skip_4 image is drawn. Values outside 0 to 6
						// fall to the generic image.
						skipNum=GlobalVariable.SKIP_LIMIT-playStationMusic.getSkipTimes();
					}else{
						skipNum=GlobalVariable.SKIP_LIMIT;
					}
					if(isSong){
						if(!hasFocus()&&!isOnTouch){
							mPaint.setAntiAlias(true);
							if(skipNum==0){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_0);
							}else if(skipNum==1){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_1);
							}else if(skipNum==2){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_2);
							}else if(skipNum==3){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_3);
							}else if(skipNum==4){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_4);
							}else if(skipNum==5){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_5);
							}else if(skipNum==6){
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_6);
							}else{
								bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip);
							}
				        	canvas.drawBitmap(bitmap,0,0,mPaint); 
						}else{
							mPaint.setAntiAlias(true);
				        	bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_over);
				        	canvas.drawBitmap(bitmap,0,0,mPaint);   
						}
					}else{
						// Non-song items and non-interactive stations draw the inactive image and
						// lose focus; with no getter nothing is drawn.
						setFocusable(false);
						mPaint.setAntiAlias(true);
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_inactive);
			        	canvas.drawBitmap(bitmap,0,0,mPaint);  
					}
				}else{
					setFocusable(false);
					mPaint.setAntiAlias(true);
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.np_controller_skip_inactive);
		        	canvas.drawBitmap(bitmap,0,0,mPaint);  
				}
				bitmap=null;
			}
		}
		
		/**
		 * isSong here is the activity's field, since SkipButton has none, so a non-interactive
		 * station forces it false for every reader in the activity.
		 */
		public void changSongInfo(){
			if(playPramGetter.isInteractive()&&isSong){
				isSong=true;
				setFocusable(true);
				invalidate();
			}else{
				isSong=false;
				setFocusable(false);
				invalidate();
			}
		}
		
		/**
		 * Disallowing only clears focus; both cases redraw so the count and image update.
		 */
		public void setAllowSkip(boolean allowSkip){
			if(!allowSkip){
				clearFocus();
			}
			invalidate();
		}
		
		public void displaySkipTime(){
			invalidate();
		}
		
		public void release(){
			 bitmap=null;
			 mPaint=null;
		}
	}
	
	private class SongImageView extends View{
		public Bitmap songImage;
		private Paint mPaint;
		public SongImageView(Context context) {
			super(context);
			setFocusable(false);
			mPaint = new Paint();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if(songImage!=null){
				mPaint.setAntiAlias(true);
				if(songImage.getHeight()<(int) (220.0f*density)){
					songImage=HttpDataGetter.reSizePicture(songImage,(int) (220.0f*density),(int) (220.0f*density));
				}
				canvas.drawBitmap(songImage,0,0,mPaint);
			}else{
				if(stationInfo!=null){
					if(!"YAHOO".equals(stationInfo.getSource())){
						songImage=stationInfo.getPicture2();
						if(songImage!=null){
							if(songImage.getHeight()<(int) (220.0f*density)){
								songImage=HttpDataGetter.reSizePicture(songImage,(int) (220.0f*density),(int) (220.0f*density));
							}
						}else{
							String source=stationInfo.getSource();
							songImage=HttpDataGetter.getSourceDefaultImage(NowPlayingActivity.this,source,(int) (220.0f*density));
						}
					}else{
						String source=stationInfo.getSource();
						songImage=HttpDataGetter.getSourceDefaultImage(NowPlayingActivity.this,source,(int) (220.0f*density));
					}
					canvas.drawBitmap(songImage,0, 0,mPaint); 
				}
			}
		}
		public void drawImage(){
			initImage();
			invalidate();
		}
		
		/**
		 * Clears the bitmap so the next draw falls back to station art.
		 */
		public void drawImage2(){
			songImage=null;
			invalidate();
		}
		
		/**
		 * Tries the song picture, then the station picture (except for the excluded source), then
		 * the source's default image scaled to the artwork size.
		 */
		private void initImage(){
			if(songInfo!=null){
				songImage=songInfo.getPicture();
			}
			if(songImage==null&&stationInfo!=null){
				if(!"YAHOO".equals(stationInfo.getSource())){
					songImage=stationInfo.getPicture();
				}
			}
			// This branch runs when neither the song nor the station supplied a picture.
			if(songImage==null&&stationInfo!=null){
				String source=stationInfo.getSource();
				songImage=HttpDataGetter.getSourceDefaultImage(NowPlayingActivity.this,source,(int) (SONG_IMAGE_WIDTH*density));
			}
		}
		public void changSongInfo(){
			drawImage();
		}
		public void release(){
			 songImage=null;
			 mPaint=null;
		}
		
	}

	public class SongInfoView extends View{
		private Paint mPaint;
		public SongInfoView(Context context) {
			super(context);
			setFocusable(false);
			mPaint = new Paint();
		}
		
		/**
		 * Draws artist, title and album at baselines 10, 30 and 50 dp, each clipped to 220 dp
		 * wide. mPaint is reused, so the artist line takes whichever typeface the previous draw
		 * left. With no song data it draws a single thank-you line.
		 */
		protected void onDraw(Canvas canvas) {
			mPaint.setAntiAlias(true);
			if(songInfo!=null&&(songInfo.getSongTitle()!=null||songInfo.getAlbumInfo()!=null||songInfo.getArtistName()!=null)){
				mPaint.setColor(Color.WHITE);
				String artistName=songInfo.getArtistName();
				if(artistName!=null){
					mPaint.setTextSize((int)(15.0f*density));
					artistName = StringUtil.limitedDisplayStr(artistName, (int) (220.0f*density), mPaint);
					canvas.drawText(artistName,
							0,
							(int)(10.0f*density),
							mPaint);
				}
				String songTitle=songInfo.getSongTitle(); 
				if(songTitle != null){
					Typeface temp = Typeface.defaultFromStyle(Typeface.BOLD);
					mPaint.setTypeface( temp );
					mPaint.setTextSize((int)(17.0f*density));
					songTitle = StringUtil.limitedDisplayStr(songTitle, (int) (220.0f*density), mPaint);
					canvas.drawText(songTitle,
							0,
							(int)(30.0f*density),
							mPaint);
				}
				String album=songInfo.getAlbumInfo();
				if(album != null){
					Typeface temp2 = Typeface.defaultFromStyle(Typeface.NORMAL);
					mPaint.setTypeface( temp2 );
					mPaint.setTextSize((int)(15.0f*density));
					album = StringUtil.limitedDisplayStr(album, (int) (220.0f*density), mPaint);
					canvas.drawText(album,
							0,
							(int)(50.0f*density),
							mPaint);
				}
			}else{
				mPaint.setColor(Color.WHITE);
				mPaint.setTextSize((int)(17.0f*density));
				canvas.drawText("Thanks for listening",
						0,
						(int)(30.0f*density),
						mPaint);
			}
		}
		
		public void changSongInfo(){
			invalidate();
		}

		public void clearSongInfo(){
			this.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
					if(e1.getX()-e2.getX()>SWIPE_MIN_DISTANCE
							&&Math.abs(velocityX)>SWIPE_THRESHOLD_VELOCITY){
						if(playPramGetter.getSongInfoSequence().hasNext()){
							songInfo =playPramGetter.getSongInfoSequence().next();
							if(songInfo!=null){
								songImageButton.changSongInfo();
								songInfoView.changSongInfo();
		
							}
						}
					}else{
						if(e2.getX()-e1.getX()>SWIPE_MIN_DISTANCE
								&&Math.abs(velocityX)>SWIPE_THRESHOLD_VELOCITY){
							if(playPramGetter.getSongInfoSequence().hasPrevious()){
								songInfo =playPramGetter.getSongInfoSequence().previous();
								if(songInfo!=null){
									songImageButton.changSongInfo();
									songInfoView.changSongInfo();
								}		
							}
						}
					}
			}catch (Exception e) {
				
			}
			return false;
		}
	}
	
	public static boolean getIsAddToFav() {
		return isAddToFav;
	}
	
	public static void setIsAddToFav(boolean isAddToFav) {
		NowPlayingActivity.isAddToFav = isAddToFav;
	}
	
	public static NowPlayingActivity getCurrentNowPlaying() {
		return currentNowPlaying;
	}
	
	public boolean isSong() {
		return isSong;
	}

	/**
	 * Left empty, so no teardown runs through release; nowPlayingRelease holds the cleanup
	 * instead.
	 */
	@Override
	public void release() {
	}
	
	public PlayPramGetter getPlayPramGetter(){
		return playPramGetter;
	}

	/**
	 * Releases each view and drops its reference, then empties both layouts; afterwards the screen
	 * cannot be drawn again, so callers pop it right after.
	 */
	public void nowPlayingRelease(){
		  super.release();
		  if(songImageButton!=null){
			  songImageButton.release();
			  songImageButton=null;
		  }
		  if(bannerImageView!=null){
			  bannerImageView.release();
			  bannerImageView=null;
		  }
		  if(bannerCloseButton!=null){
			  bannerCloseButton.release();
			  bannerCloseButton=null;
		  }
		  if(playButton!=null){
			  playButton.release();
			  playButton=null;
		  }
		  if(skipButton!=null){
			  skipButton.release();
			  skipButton=null;
		  }
		  if(shareButton!=null){
			  shareButton.release();
			  shareButton=null;
		  }
		  if(moreButton!=null){
			  moreButton.release();
			  moreButton=null;
		  }
		  songInfoView=null;
		  if(titleBtn!=null){
			  titleBtn.release();
			  titleBtn=null;
		  }
		  if(topLayout!=null){
			  topLayout.removeAllViews();
			  topLayout=null;
		  }
		  gestureDetector=null;
		  if(mainLayout!=null){
			  mainLayout.removeAllViews();
			  mainLayout=null;
		  }
	  }

	/**
	 * The buffering dialog is dismissed before finishing, and a failure to dismiss is only
	 * printed.
	 */
	public void finish() {
		if(bufferingDialog!=null){
			try {
				bufferingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			bufferingDialog=null;
		}
		super.finish();
	}
	class WifiReceiver extends BroadcastReceiver{
		private boolean isNotify=false;
		@Override
		public void onReceive(Context c, Intent intent) {
			if(playStationMusic==null||!playStationMusic.isExit()){
				Log.i(TAG, "wifi:"+HttpDataGetter.isWiFiActive(c)+"==="+HttpDataGetter.isSelectWifiProxy+"===="+wifiDownDialog);
				if(HttpDataGetter.isWiFiActive(c)){
					if(wifiDownDialog!=null){
						wifiDownDialog.dismiss();
						wifiDownDialog=null;
						if(playStationMusic!=null){
							playStationMusic.wifiConnectedContinue();
						}
					}
				}else{
					if(!HttpDataGetter.isSelectWifiProxy&&wifiDownDialog==null){
						if(playStationMusic!=null){
							playStationMusic.wifiDisConnectedWait();
						}
						wifiDownDialog=new WifiDownDialog(NowPlayingActivity.this){
							@Override
							public void continueExc(boolean ignore) {
								wifiDownDialog.dismiss();
								wifiDownDialog=null;
								HttpDataGetter.isSelectWifiProxy=true;
								HttpDataGetter.notWifiIsContinue=true;
								if(playStationMusic!=null){
									playStationMusic.wifiConnectedContinue();
								}
							}
							@Override
							public void quit() {
								wifiDownDialog.dismiss();
								wifiDownDialog=null;
								if(bufferingDialog!=null){
						    		bufferingDialog.dismiss();
						    		bufferingDialog=null;
						    	}
						    	if(playStationMusic != null){
						    		playStationMusic.exit();
						    		playStationMusic=null;
						    	}
						    	if(playPramGetter!=null){
						    		playPramGetter.release();
						    		playPramGetter=null;
						    	}
						    	ScreenManager.getScreenManager().popActivity();
						    	EventLock.free();
						     	HttpDataGetter.isSelectWifiProxy=true;
						     	HttpDataGetter.notWifiIsContinue=false;
							}
						};
						wifiDownDialog.show();
					}
				}
			}
		}
    }

	@Override
	protected void onResume() {
		Log.i(TAG, "-----onResume was called");
		isDisplay=true;
		super.onResume();
		// Frees any click lock left from a skip, refreshes the favorite state from the id cache
		// and binds the service; each bind here is matched by the unbind in onPause.
		EventLock.free();
		if(HttpDataGetter.FAV_STATIONS_ID!=null){
			isAddToFav = HttpDataGetter.FAV_STATIONS_ID
			.contains(stationInfo.getStationId());
		}
		if (isAddToFav) {
			topFavoriteBtn.setImage(this, R.drawable.top_np_fav_added);
			topFavoriteBtn.repaint();
		} else {
			topFavoriteBtn.setImage(this, R.drawable.top_np_fav);
			topFavoriteBtn.repaint();
		}
		Intent it = new Intent(NowPlayingActivity.this,
				PlayStationMusic.class);
		bindService(it, this, Context.BIND_AUTO_CREATE);
		isDisplay=true;
	}
	
	@Override
	protected void onPause() {
		Log.d(TAG,"-----onPause was called");
		super.onPause();
		unbindService(this);
	}
	
	@Override
	protected void onStart() {
		Log.d(TAG,"-----onStart was called");
		super.onStart();
	}

	
	/**
	 * Stores the station id, which onCreate passes to ReStartActivity when the system recreates
	 * this screen.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("stationId", stationInfo.getStationId());
		Log.i(TAG,"onSaveInstanceState was called");
	}
	
	protected void onDestroy() {
		Log.d(TAG, "-----onDestroy was called");
		// Unregistering a receiver that was never registered throws, which happens when onCreate
		// returned early, so failures here are ignored.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
			unregisterReceiver(receiverWifi);
		   } catch (Exception e) {
		}       
		super.onDestroy();
	}
	
	public void onClickAd(AdMarvelView adMarvelView, String redirectUrl) {
		Log.d(TAG, "onClickAd");
	}

	public void onFailedToReceiveAd(AdMarvelView adMarvelView) {
		Log.d(TAG, "onFailedToReceiveAd");
	}

	public void onReceiveAd(AdMarvelView adMarvelView) {
		Log.i(TAG, "onReceiveAd:" + isFirstInit);
	}

	public void onRequestAd(AdMarvelView adMarvelView) {
		Log.d(TAG, "onRequestAd");
	}

	/**
	 * Attaches the service to this screen and adopts the service's getter only when none is set.
	 */
	public void onServiceConnected(ComponentName name,
			IBinder service) {
		playStationMusic = ((PlayStationMusic.MyBinder) service).getService();
		playStationMusic.setView(this);
		Log.i("start", playStationMusic.isPlaying() + ":" + playPramGetter);
		if(playPramGetter == null || playStationMusic.isPlaying()){
			if(playPramGetter == null && PlayStationMusic.playPramGetter != null){
				playPramGetter = PlayStationMusic.playPramGetter;
			}
		}
		Log.d("onServiceConnected", "onServiceConnected");
	}

	
	public void onServiceDisconnected(ComponentName name) {
		playStationMusic = null;
		Log.d("onServiceDisconnected", "onServiceDisconnected");
	}
	
	/**
	 * Runs the network skip off the UI thread. Any failure, including an unbound service, hides
	 * buffering, stores the text in the shared message field ("null" when the exception has none)
	 * and posts exceptionShowHandler to offer a retry.
	 */
	public class SkipThread extends Thread {
		public void run() {
			try {
				playStationMusic.skip();
			} catch (Exception e) {
				bufferingDisAppearHandler.sendEmptyMessage(0);
				message = "" + e.getMessage();
				exceptionShowHandler.sendEmptyMessage(0);
			}
		}
	}
}
