package com.brirevio.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;

import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.http.HttpVersionCheck;
import com.brirevio.play.PlayStationMusic;
import com.brirevio.view.component.CommonImageTextButton;

/**
 * The oldest version's start screen (the player's notification opens it again): shows the splash
 * with the version, reads the published version file for HomeActivity's version check and opens
 * HomeActivity. When it is opened while the app's screens are still open, ifReentry tells the next
 * screen that is created to close itself instead of setting up.
 */
public class SplashActivity extends Activity {

	private static final String TAG = "com.brirevio.view.SplashActivity";

	/** The running version, compared with the published one by HomeActivity. */
	public static String version = "1.0";

	/** Set when the start screen is opened again over open screens. */
	public static boolean ifReentry = false;

	/** Cleared by HomeActivity once it has opened the default station. */
	public static boolean runFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ifReentry = ScreenManager.getScreenManager().getAcitivityNumber() > 0;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		CommonImageTextButton splash = new CommonImageTextButton(this, R.drawable.splash, R.drawable.splash, "Version " + version);
		splash.setLabelPosition((int) (120 * dm.density), (int) (400 * dm.density));
		splash.setLabelFontSize((int) (15 * dm.density));
		splash.setLabelColor(Color.BLACK);
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.addView(splash);
		setContentView(mainLayout);
		new Thread() {
			public void run() {
				try {
					HomeActivity.VERSION_INFO = new HttpVersionCheck().getVersionInfo();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}.start();
		// The player service runs on its own (the Wi-Fi dialog stops it); the player screen only binds it.
		startService(new Intent(this, PlayStationMusic.class));
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}
