/*
 * Lists the featured stations passed in the launching intent as a vertical, scrolling column of
 * station buttons, one per entry in the "station" parcelable list, and opens dialog 2 when that
 * list is empty.
 */
package com.brirevio.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirevio.R;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.Station;

import java.util.ArrayList;

public class FeaturedActivity extends CommonActivity {
	private static final String TAG = "com.brirevio.view.FeaturedActivity";
	private LinearLayout layout ;
	private ScrollView scrollView ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the splash flag set, the activity pops itself through ScreenManager and clears the
		// flag so later creations proceed.
		if(SplashActivity.ifReentry) {
			//re-entry of the splash activity
			ScreenManager.getScreenManager().popActivity(this);
			SplashActivity.ifReentry = false;
		}
	}
	
	protected int getTitleImgResId() {
		return R.drawable.top_featured;
	}
	
	
	@Override
	public ViewGroup createMainLayout() {
		scrollView = new ScrollView(this);
		
		ArrayList<Parcelable> featuredVector_Stations = null;
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		Bundle bundle = getIntent().getExtras();
		featuredVector_Stations = bundle.getParcelableArrayList("station");
		// Unlike the favorites and genre lists, no button is given initial focus here.
		for (int i=0; i < featuredVector_Stations.size(); i++) {
			Station station = (Station) featuredVector_Stations.get(i) ;
			ListStationButton b = new ListStationButton(this, station, i);
			
			b.setOnClickListener(this);
			layout.addView(b);
		}

		if (featuredVector_Stations.size()<=0){
			showDialog(2);
		}
		scrollView.addView(layout);
		
		return scrollView;
	}

	@Override
	public void release() {
		super.release();
		// Empties the scroll view before dropping it, so the station buttons are detached.
		if(null != scrollView) {
			scrollView.removeAllViews();
			scrollView = null;
		}
		layout = null;
	}
	
}
