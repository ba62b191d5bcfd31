/*
 * Builds the home screen: a search row and six category buttons in a scroll view, plus a top bar
 * whose now-playing icon reflects PlayStationMusic. On first creation it locks EventLock and
 * starts a background thread that compares the installed version with VERSION_INFO. Any prompt is
 * posted to a Handler, so the dialog is built on the activity's thread, and onClick ignores taps
 * until the thread frees the lock. The activity also mutes or restores the shared player as the
 * phone call state changes, and it caches one device location for category requests.
 */
package com.brirevio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.play.PlayStationMusic;
import com.brirevio.util.EventLock;
import com.brirevio.util.StringUtil;
import com.brirevio.view.component.CommonImageButton;

import java.util.Vector;

public class HomeActivity extends CommonActivity implements View.OnClickListener {

	private static final String TAG = "com.brirevio.view.HomeActivity";
	
	/**
	 * Stays true until checkVersion finds VERSION_INFO with more than three entries; after that
	 * the comparison is not repeated even if the thread runs again.
	 */
	public static boolean FIRSTCHECK = true;

	/**
	 * Indexes read here: 0 is a version compared for an exact match, 1 is the string true or
	 * false, 2 is notify or force_upgrade, 3 is the newest version, and 4 is the update page URL
	 * that the dialog buttons open.
	 */
	public static Vector<String> VERSION_INFO;

	private static boolean isKillProcess = false;
	
	/**
	 * Static, so the background check starts at most once per process, even when the activity is
	 * recreated.
	 */
	private static boolean isVersionChecked = false;

	public static void setKillProcess(boolean isKillProcess) {
		HomeActivity.isKillProcess = isKillProcess;
	}

	private CommonImageButton featureBtn = null;

	private CommonImageButton musicBtn = null;

	private CommonImageButton newsBtn = null;

	private CommonImageButton sportsBtn = null;

	private CommonImageButton favoritBtn = null;

	private CommonImageButton settingsBtn = null;

	private CommonImageButton titleBtn;

	/**
	 * Milliseconds CheckVersionThread sleeps before checking; onCreate sets 2000 when VERSION_INFO
	 * is still null and leaves 0 otherwise.
	 */
	private int delaytime = 0;

	/**
	 * Created with the activity, so under Android's Handler rules it is bound to that thread's
	 * looper and handleMessage runs there rather than on CheckVersionThread.
	 */
	private DialogHandler checkVersionDialogHandler = new DialogHandler();

	/**
	 * Kept so onDestroy can unregister the call-state listener registered in onCreate.
	 */
	private TelephonyManager callStateManager;

	private PhoneStateListener callStateListener;

	private class CheckVersionThread extends Thread {
		public void run() {
			try {
				sleep(delaytime);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// The flags below are set once checkVersion returns; any dialog it requested is shown
			// later, when the handler processes the message.
			checkVersion();
			
			// EventLock.free() must be called in CheckVersionThread
			isVersionChecked = true;
			// Unblocks onClick, which ignores every tap while the lock taken in onCreate is held.
			EventLock.free();
		}

		private void checkVersion() {
			if (FIRSTCHECK) {
				Vector<String> vector = VERSION_INFO;
				if (vector != null && vector.size() > 3) {
					FIRSTCHECK = false;
					// check version
					String version_c = StringUtil.convertStr(vector
							.elementAt(3));
					// Both versions are parsed as doubles, so ordering is numeric: 1.10 equals 1.1
					// and is less than 1.2.
					double cv = Double.parseDouble(StringUtil
							.convertStr(SplashActivity.version));
					double pv = Double.parseDouble(version_c);
					String title = "Version Check";
					// No prompt unless the installed version is lower, e.g. installed 1.2 against
					// 1.3 continues, while 1.3 against 1.3 stops here.
					if (cv < pv) {
						// With flag true every older install is prompted; with false only an
						// install equal to entry 0 is, e.g. installed 1.2 with entry 0 at 1.2
						// prompts, while 1.1 does not.
						if ("true".equals(vector.elementAt(1))) {
							if ("notify".equals(vector.elementAt(2))) {
								// notify offers YES and NO, force_upgrade offers only OK, and any
								// other mode shows nothing.
								checkVersionDialogHandler
										.configHandler(title,
												"An update is available. Would you like to download it now?",
												DialogHandler.YES_OR_NO);
								// configHandler stores the text in the handler's fields first, and
								// this message makes handleMessage build the dialog from them.
								checkVersionDialogHandler.sendEmptyMessage(0);
							} else if ("force_upgrade".equals(vector
									.elementAt(2))) {
								checkVersionDialogHandler.configHandler(title,
										"Download the latest version!",
										DialogHandler.OK);
								checkVersionDialogHandler.sendEmptyMessage(0);
							}
						} else if ("false".equals(vector.elementAt(1))) {
							String sv = StringUtil.convertStr(vector
									.elementAt(0));
							if (cv == Double.parseDouble(sv)) {
								if ("notify".equals(vector.elementAt(2))) {
									checkVersionDialogHandler
											.configHandler(
													title,
													"An update is available. Would you like to download it now?",
													DialogHandler.YES_OR_NO);
									checkVersionDialogHandler.sendEmptyMessage(0);
								} else if ("force_upgrade".equals(vector
										.elementAt(2))) {
									checkVersionDialogHandler.configHandler(
											title,
											"Download the latest version!",
											DialogHandler.OK);
									checkVersionDialogHandler.sendEmptyMessage(0);
								}
							}
						}
					}
				} else {
					// Leaves the check pending when VERSION_INFO is null or has three or fewer
					// entries, so a later run of the thread tries again.
					FIRSTCHECK = true;
				}
			}
		}
	}

	/**
	 * Set by DialogHandler each time it shows a prompt and dismissed through closeCheckDialog.
	 */
	private AlertDialog checkVersionDialog;

	
	private class DialogHandler extends Handler {
		private String title, message;

		/**
		 * OK is 0 and YES_OR_NO is 1.
		 */
		public static final int OK = 0, YES_OR_NO = 1;

		/**
		 * type is read only by the NO button; style picks the dialog layout and starts at OK.
		 */
		private int type, style = OK;

		public DialogHandler() {
		}

		public void configHandler(String title, String message, int style) {
			this.title = title;
			this.message = message;
			this.style = style;
		}

		public void handleMessage(Message msg) {
			// OK shows a single button; YES_OR_NO shows YES and NO in the else branch below.
			if (style == 0) {
				checkVersionDialog = new AlertDialog.Builder(HomeActivity.this)
						.setIcon(R.drawable.alert_dialog_icon).setTitle(title)
						.setMessage(message).setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int i) {

										// start browse
										String update_page = VERSION_INFO
												.elementAt(4);
										Uri uri = Uri.parse(update_page);
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										startActivity(intent);
										// Terminates the process right after handing the update
										// URL to a browser activity.
										System.exit(0);
									}

								}).create();
				checkVersionDialog.show();

			} else if (style == YES_OR_NO) {
				// Captured before VERSION_INFO is cleared below, so the YES button still reads the
				// URL from this local reference.
				final Vector<String> info = VERSION_INFO;
				checkVersionDialog = new AlertDialog.Builder(HomeActivity.this)
						.setIcon(R.drawable.alert_dialog_icon).setTitle(title)
						.setMessage(message).setPositiveButton("YES",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int i) {
										// start browse
										String update_page = info
												.elementAt(4);
										Uri uri = Uri.parse(update_page);
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										startActivity(intent);
										System.exit(0);
									}

								}).setNegativeButton("NO",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int i) {
										if (type == 1) {
											closeCheckDialog();
										}
									}

								}).create();
				checkVersionDialog.show();
				// Cleared after the optional prompt is shown; the OK path does not clear it,
				// because its button reads VERSION_INFO at click time.
				VERSION_INFO = null;
			}
		}
	}

	private void closeCheckDialog() {
		checkVersionDialog.dismiss();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// On re-entry the activity removes itself from ScreenManager, clears the flag and skips
		// all setup below, including the version check and the call listener.
		if(SplashActivity.ifReentry){
			ScreenManager.getScreenManager().popActivity(this);
			SplashActivity.ifReentry = false;
		}else{
		
		if(!isVersionChecked){
			// Taken before the thread starts, so no category tap gets through while the check is
			// pending.
			EventLock.lock();
			CheckVersionThread checkVersionThread = new CheckVersionThread();
			if(VERSION_INFO==null){
				delaytime = 2000;
			}
			checkVersionThread.start();
		}
		
		TelephonyManager mTelephonyManager;
		mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		PhoneStateListener mPSListener = new PhoneStateListener()
		{
		public void onCallStateChanged(int state, String incomingNumber)  
		{	  
			// Only idle restores full volume; ringing and off-hook both fall to the else branch
			// and mute the player, and both branches do nothing when no player exists.
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				Log.i("TAG","TelephonyManager.CALL_STATE_IDLE");
				if (PlayStationMusic.playStationMusic!=null){
					PlayStationMusic.playStationMusic.setVolume(1.0f, 1.0f);
					PlayStationMusic.playStationMusic.setPhoneCalling(false);
				}
				super.onCallStateChanged(state, incomingNumber);
				} else {
					Log.i("TAG", "Incoming call, fading music out");
				if (PlayStationMusic.playStationMusic!=null){
					PlayStationMusic.playStationMusic.setVolume(0f, 0f);
					PlayStationMusic.playStationMusic.setPhoneCalling(true);
				}
			}
		}
		};
		// The listener stays registered for the activity's lifetime; onDestroy unregisters it with
		// LISTEN_NONE.
		mTelephonyManager.listen(mPSListener,PhoneStateListener.LISTEN_CALL_STATE);
		callStateManager = mTelephonyManager;
		callStateListener = mPSListener;
		
		// Runs once per process: on the first home screen it starts the saved default station when
		// one is set, its id is not "0", and the settings flag allows it.
		if(SplashActivity.runFirst){
		SplashActivity.runFirst = false;
		if(defaultStation!=null&&!defaultStation.getStationId().equals("0")&&setting!=null&&setting.getStationFlag()){
			toNowPlayingCheckWifi(defaultStation.getStationId());
		}
		}
		}
	}
	
	@Override
	public void onDestroy() {
		if (callStateManager != null) {
			callStateManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
			callStateManager = null;
			callStateListener = null;
		}
		super.onDestroy();
	}

	@Override
	protected AbsoluteLayout createBottomBar() {
		// No bottom bar is supplied for the home screen.
		return null;
	}

	public ViewGroup createMainLayout() {

		goBtn = new CommonImageButton(this, R.drawable.home_go,
				R.drawable.home_go_over);
		featureBtn = new CommonImageButton(this,
				R.drawable.home_featured, R.drawable.home_featured_over);
		musicBtn = new CommonImageButton(this,
				R.drawable.home_music, R.drawable.home_music_over);
		newsBtn = new CommonImageButton(this,
				R.drawable.home_news, R.drawable.home_news_over);
		sportsBtn = new CommonImageButton(this,
				R.drawable.home_sports, R.drawable.home_sports_over);
		favoritBtn = new CommonImageButton(this,
				R.drawable.home_favorites, R.drawable.home_favorites_over);
		settingsBtn = new CommonImageButton(this,R.drawable.home_settings,R.drawable.home_settings_over);

		searchEditText = new EditText(this);
		searchEditText.setWidth(39);
		searchEditText.setText(R.string.search);
		searchEditText.setTextColor(Color.GRAY);
		searchEditText.setOnFocusChangeListener(this);

		LinearLayout mainLayout = new LinearLayout(this);

		AbsoluteLayout searchLayout = new AbsoluteLayout(this);
		LayoutParams searchEditLayoutParam = null;
		LayoutParams goLayoutParam = null;
		LayoutParams featuredParam = null;

		LayoutParams musicParam = null;

		LayoutParams newsParam = null;

		LayoutParams sportParam = null;

		LayoutParams fvoriteParam = null;

		LayoutParams settingsParams = null;
		
		// A density of exactly 1.5 uses fixed pixel rows 124 px high from y 75, giving 75, 199,
		// 323, 447, 571 and 695. Other densities scale 72-unit rows from 49, e.g. density 1.0
		// gives 49, 121, 193, 265, 337 and 409.
		if (density == (float) 1.5) {
			searchEditLayoutParam = new LayoutParams(screenWidth,
					(int) (50 * density), 0, 1);

			// The go button is a 49*density square placed 50*density from the right edge, e.g. at
			// density 1.5 a 73 px square at x = screenWidth - 75.
			goLayoutParam = new LayoutParams((int) (49 * density),
					(int) (49 * density), screenWidth
							- (int) (50 * density), 0);

			featuredParam = new LayoutParams(screenWidth, 124, 0, 75);
			musicParam = new LayoutParams(screenWidth, 124, 0, 75 + 124);
			newsParam = new LayoutParams(screenWidth, 124, 0, 75 + 124 * 2);
			sportParam = new LayoutParams(screenWidth, 124, 0,
					75 + 124 * 3);
			fvoriteParam = new LayoutParams(screenWidth, 124, 0,
					75 + 124 * 4);
			settingsParams = new LayoutParams(screenWidth, 124, 0,
					75 + 124 * 5);
		} else {

			searchEditLayoutParam = new LayoutParams(screenWidth,
					(int) (50 * density), 0, 1);

			goLayoutParam = new LayoutParams((int) (49 * density),
					(int) (49 * density), screenWidth
							- (int) (50 * density), 0);

			featuredParam = new LayoutParams(screenWidth, (int) (72 * density),
					0, (int) (49 * density));
			musicParam = new LayoutParams(screenWidth, (int) (72 * density), 0,
					(int) (121 * density));
			newsParam = new LayoutParams(screenWidth, (int) (72 * density), 0,
					(int) (193 * density));
			sportParam = new LayoutParams(screenWidth, (int) (72 * density), 0,
					(int) (265 * density));
			fvoriteParam = new LayoutParams(screenWidth, (int) (72 * density),
					0, (int) (337 * density));
			settingsParams = new LayoutParams(screenWidth, (int) (72 * density),
					0, (int) (409 * density));
		}
		ScrollView scrollView = new ScrollView(this);
		scrollView.setScrollBarStyle(1);
		LinearLayout llayout = new LinearLayout(this);
		llayout.setOrientation(LinearLayout.VERTICAL);

		goBtn.setOnClickListener(this);

		featureBtn.setOnClickListener(this);
		musicBtn.setOnClickListener(this);
		newsBtn.setOnClickListener(this);
		featureBtn.setOnClickListener(this);
		sportsBtn.setOnClickListener(this);
		favoritBtn.setOnClickListener(this);
		settingsBtn.setOnClickListener(this);

		searchLayout.addView(searchEditText, searchEditLayoutParam);
		searchLayout.addView(goBtn, goLayoutParam);
		// The same params object sizes both the search field inside searchLayout and searchLayout
		// itself in the column, at 50*density high.
		llayout.addView(searchLayout, searchEditLayoutParam);
		llayout.addView(featureBtn, featuredParam);
		llayout.addView(musicBtn, musicParam);
		llayout.addView(newsBtn, newsParam);
		llayout.addView(sportsBtn, sportParam);
		llayout.addView(favoritBtn, fvoriteParam);
		llayout.addView(settingsBtn, settingsParams);
		scrollView.addView(llayout);

		mainLayout.addView(scrollView);
		return mainLayout;
	}

	@Override
	protected AbsoluteLayout createTopBar() {

		titleBtn = getTitleButton();
		titleBtn.setFocusable(true);
		titleBtn.setFocusableInTouchMode(true);
		titleBtn.requestFocus();

		// The now-playing icon is chosen once, when the bar is built: the active art appears only
		// if the shared player exists and is playing.
		if (PlayStationMusic.playStationMusic != null
				&& PlayStationMusic.playStationMusic.isPlaying()) {
			nowplayingBtn = new CommonImageButton(this,
					R.drawable.top_np, R.drawable.top_np_over);
		} else {
			nowplayingBtn = new CommonImageButton(this,
					R.drawable.top_np_inactive, R.drawable.top_np_over);
		}
		nowplayingBtn.setOnClickListener(this);

		AbsoluteLayout topLayout = new AbsoluteLayout(this);
		// The title spans 258*density from x 1, and now-playing follows at 259*density with a
		// width of 62*density; at density 1.5 that is 387 px, then 93 px starting at 388.
		LayoutParams titleParam = new LayoutParams((int) (258 * density),
				(int) (47 * density), 1, 0);
		LayoutParams npParam = new LayoutParams((int) (62 * density),
				(int) (47 * density), (int) (259 * density), 0);
		topLayout.addView(titleBtn, titleParam);
		topLayout.addView(nowplayingBtn, npParam);
		return topLayout;
	}

	@Override
	protected int getTitleImgResId() {

		return R.drawable.top_home;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Taps are dropped while EventLock is held, including during the version check started in
		// onCreate.
		if (!EventLock.isLock()) {
			if (v == featureBtn) {
				getDataCheckWifi(0);
			} else if (v == musicBtn) {
				// Music, news and sports fetch the device location before requesting data;
				// featured and favorites do not, and settings opens dialog 6 instead.
				getLocation(this);
				getDataCheckWifi(1);
			} else if (v == newsBtn) {
				getLocation(this);
				getDataCheckWifi(2);
			} else if (v == sportsBtn) {
				getLocation(this);
				getDataCheckWifi(3);
			} else if (v == favoritBtn) {
				getDataCheckWifi(5);
			} else if (v == settingsBtn) {
				showDialog(6);
			}
		}
	}

	@Override
	public void release() {
		super.release();
		// Drops only this class's static reference; getLocation already nulls it after each use.
		locMan = null;
		if(featureBtn!=null){
			featureBtn.release();
			featureBtn = null;
		}
		if(musicBtn!=null){
			musicBtn.release();
			musicBtn = null;
		}
		if(newsBtn!=null){
			newsBtn.release();
			newsBtn = null;
		}
		if(sportsBtn!=null){
			sportsBtn.release();
			sportsBtn = null;
		}
		if(favoritBtn!=null){
			favoritBtn.release();
			favoritBtn = null;
		}
		if(titleBtn!=null){
			titleBtn.release();
			titleBtn = null;
		}
		if(settingsBtn!=null){
			settingsBtn.release();
			settingsBtn = null;
		}
	}

	private static android.location.LocationManager locMan;

	public static Location location;

	/**
	 * Returns the cached static location once a call has found one. Until then each call registers
	 * listeners, sleeps one second on the caller's thread and reads the last known positions, so a
	 * null result means the next call tries again.
	 */
	public static Location getLocation(Context context) {

		if (null == location) {
			locMan = (android.location.LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// Both providers use the same listener with 1000 ms and 10 m minimums; the listener
			// ignores every callback, so the result comes only from getLastKnownLocation.
			locMan.requestLocationUpdates("network", 1000l, 10f,
					mLocationListener01);
			locMan.requestLocationUpdates("gps", 1000l, 10f,
					mLocationListener01);
			try {
				Thread.sleep(1000l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// GPS is preferred; the network position is used only when GPS has none.
			location = locMan.getLastKnownLocation("gps");
			if (location == null) {
				location = locMan.getLastKnownLocation("network");
			}
			// Updates are removed before returning, so no listener stays registered after this
			// call.
			locMan.removeUpdates(mLocationListener01);
			locMan = null;
		}
		Log.i(TAG, "---location:"+location);
		return location;
	}
	


	public static final LocationListener mLocationListener01 = new LocationListener() {
		public void onLocationChanged(Location newLoc) {
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
}
