/*
 * Shows the stations of one genre as a scrolling column of station buttons, under a title bar that
 * carries the genre name. Both the name and the "station" list come from the launching intent's
 * extras. onCreate also copies the genre id and name into static fields, which keep the most
 * recently opened genre after this activity is gone. The base screen is adjusted: the top bar is
 * full width and 47 density units high, there is no category layout, and -1 is returned for the
 * category background.
 */
package com.brirevio.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirevio.view.component.CommonImageTextButton;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.Station;

import java.util.ArrayList;

public class GenreStationActivity extends CommonActivity {

	private ScrollView scrollView ;
	private LinearLayout layout ;
	private String genreName;
	/**
	 * Static, so the value survives this activity's release and is replaced only when the next
	 * genre screen is created without the splash flag.
	 */
	public static String lastSelectedGenreId;
	public static String lastSelectedGenreName;
	private CommonImageTextButton titleBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(SplashActivity.ifReentry) {
			//re-entry of the splash activity
			ScreenManager.getScreenManager().popActivity(this);		
			SplashActivity.ifReentry = false;
		}else {
			Bundle bundle = getIntent().getExtras();
			lastSelectedGenreId = bundle.getString("genreId");
			lastSelectedGenreName = bundle.getString("genreName");
		}
	}
	

	protected int getCatbgResId(){
		return -1;
	}
	
	@Override
	public ViewGroup createMainLayout() {
		scrollView = new ScrollView(this);
	    scrollView.setScrollBarStyle(1);

		
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		Bundle bundle = getIntent().getExtras();
		ArrayList<Parcelable> stationList = bundle.getParcelableArrayList("station");
		for (int i=0; i < stationList.size(); i++) {
			Station station = (Station) stationList.get(i) ;
			ListStationButton b = new ListStationButton(this, station, i);
			// The label is set from the station name here, in addition to passing the station to
			// the constructor.
			b.setText(station.getStationName());
			b.setOnClickListener(this);
			if(i == 0){
				b.setFocusableInTouchMode(true);
				b.requestFocus();
				firstFocueView = b;
			}
			layout.addView(b);
		}

		if (stationList.size()<=0){
			showDialog(2);
		}
		
		scrollView.addView(layout);
	
		return scrollView;
	}

	@Override
	protected CommonImageTextButton getTitleButton() {
		Bundle bundle = getIntent().getExtras();
		genreName = bundle.getString("genreName");
		titleBtn = new CommonImageTextButton(this, getTitleImgResId(), getTitleImgResId(), genreName, 1);
		Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
		titleBtn.setLabeTypeface(tf);
		// The label offset and font size scale with screen density; for example, at density 1.5
		// the label sits at (22, 40) with 25-pixel text, since each product is truncated by the
		// int cast.
		titleBtn.setLabelPosition((int) (15.0f*density), (int) (27.0f*density));
		titleBtn.setLabelFontSize((int)(17.0f * density));
		titleBtn.repaint();
		return titleBtn;
	}

	@Override
	protected AbsoluteLayout.LayoutParams createTopParams() {
		return new AbsoluteLayout.LayoutParams(
				screenWidth, (int) (47.0f * density), 0, 0);
		
	}
	
	@Override
	protected AbsoluteLayout createdCatLayout() {
		return null;
	}

	@Override
	public void release() {
		super.release();
		genreName = null;
		if(null != scrollView) {
			scrollView.removeAllViews();
			scrollView = null;
		}
		layout = null;
	}
	
}
