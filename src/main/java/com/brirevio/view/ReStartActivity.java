/*
 * Recovery screen that shows the splash image with the app version, then restarts playback of the
 * station named in the intent extras. A background thread shows a "Recovering..." progress dialog,
 * starts the station, opens NowPlayingActivity, dismisses the dialog and finishes this screen. A
 * second thread, running in parallel, fetches preroll and station ad data. The dialog is shown and
 * dismissed through the two Handlers, so the worker thread never touches views directly.
 */
package com.brirevio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;

import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.http.HttpStationAdGetter;
import com.brirevio.play.HttpPrerollCheck;
import com.brirevio.play.NowPlayingActivity;
import com.brirevio.view.component.CommonImageTextButton;

public class ReStartActivity extends Activity {
	
	
	private final static String TAG = "com.brirevio.view.ReStartActivity";
	/**
	 * Defaults to "1.0" and is replaced by the package versionName. If the lookup fails, the
	 * previous value is kept.
	 */
	public static String version = "1.0";
	protected ProgressDialog bufferingDialog;
	private LinearLayout mainLayout;
	private CommonImageTextButton commonImageBtn;
	private Bundle bundle;
    
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		
		try {
			version = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		DisplayMetrics  dm = new DisplayMetrics();   
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		commonImageBtn = new CommonImageTextButton(this,R.drawable.splash,R.drawable.splash,"Version "+version);
		commonImageBtn.setLabelPosition(120,400);
		// Label offsets are scaled by screen density; for example, density 1.5 gives (180, 600).
		commonImageBtn.setLabelPosition((int)(120*dm.density), (int)(400*dm.density));
		// Density 1.5 gives 15*1.5 = 22.5, which is truncated to 22.
		commonImageBtn.setLabelFontSize((int)(15*dm.density));
		commonImageBtn.setLabelColor(Color.BLACK);
		commonImageBtn.repaint();
		mainLayout = new LinearLayout(this);
		mainLayout.addView(commonImageBtn);
		this.setContentView(mainLayout);
		bundle = this.getIntent().getExtras();
		// Both messages go to Handlers created with the activity on the main thread. The queue
		// keeps them in order, so the dialog appears before it is dismissed.
		new Thread() {
			public void run() {
				super.run();
				bufferingAppearHandler.sendEmptyMessage(0);
				startNowPlaying();
				bufferingDisAppearHandler.sendEmptyMessage(0);
				finish();
			}
		}.start();
		InitDataThread it = new InitDataThread();
		it.start();
    }
    
    private void startNowPlaying(){
    	// The launching intent must carry extras with a "stationId" string.
    	NowPlayingActivity.createPlayStationMusic(bundle.getString("stationId"),this);
		Intent intent = new Intent();
		intent.setClass(this, NowPlayingActivity.class);
		this.startActivity(intent);
    }
    
    /**
	 * 初始化数据,preroll和广告
	 */
	private class InitDataThread extends Thread{
	    	
		/**
		 * The two fetches have separate try blocks, so a failed preroll check does not stop the ad
		 * list from loading.
		 */
		public void run() {
			try {
				new HttpPrerollCheck().getPrerollMeg();
	    	} catch (Exception e) {
	    			Log.e(TAG, e.getMessage(),e);
	        }
	    	try{
	    		new HttpStationAdGetter().getAllStationAdList();
	    	} catch (Exception e) {
	    			Log.e(TAG, e.getMessage(),e);
	        }
		}
	}
	
	
	protected Handler bufferingDisAppearHandler = new Handler() {  
	    public void handleMessage(Message msg) {   
	    	// The null check lets a dismiss message arrive safely even when no dialog was created.
	    	if (bufferingDialog!=null){
	    		bufferingDialog.dismiss();
	    		bufferingDialog = null;
	    	}
	    }   
	};
	
	protected Handler bufferingAppearHandler = new Handler() {  
	    public void handleMessage(Message msg) {   
	    	 // The dialog is indeterminate and cannot be cancelled by the user (true, false).
	    	 bufferingDialog = ProgressDialog.show(
     				ReStartActivity.this, "", "Recovering...", true,false);
	    }   
	};
	
}
