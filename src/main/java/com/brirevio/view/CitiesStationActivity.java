/*
 * Screen listing the stations of one city, taken from the launching Intent's station and city
 * extras, under a title button that shows the city name. onCreate records the city in the static
 * lastSelectedCityName unless a re-entry flag is set, in which case it pops this activity instead.
 * createMainLayout builds one station button per entry and focuses the first; release frees the
 * title and the views after the base class.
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

public class CitiesStationActivity extends CommonActivity
{
	/**
	 * Static, so it keeps the last opened city after this screen closes; this class sets it in
	 * onCreate.
	 */
	public static String lastSelectedCityName = null;
	private ScrollView scrollView;
	private LinearLayout layout;
	private CommonImageTextButton titleBtn;
	private String city;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The re-entry flag is consumed once: this screen is popped and the flag cleared, so the
		// next creation records the city instead.
		if(SplashActivity.ifReentry)
		{
			ScreenManager.getScreenManager().popActivity(this);
			SplashActivity.ifReentry = false;
		}
		else
		{
			lastSelectedCityName = getIntent().getExtras().getString("city");
		}
	}
	
	//创建CitiesStation界面的主要布局
	@Override
	public ViewGroup createMainLayout()
	{
		scrollView = new ScrollView(this);
		scrollView.setScrollBarStyle(1);
		// create all button and add to list;
        layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ArrayList<Parcelable> stationVector = getIntent().getExtras()
				.getParcelableArrayList("station");

		for (int i = 0; i < stationVector.size(); i++)
		{
			Station station = (Station) stationVector.get(i);
			ListStationButton stationBtn = new ListStationButton(this,
					station, i);
			stationBtn.setText(station.getStationName());
			stationBtn.setOnClickListener(this);
			// Only the first button takes focus and becomes firstFocueView; an empty list shows
			// dialog 2 instead.
			if (i == 0)
			{
				stationBtn.setFocusableInTouchMode(true);
				stationBtn.requestFocus();
				firstFocueView = stationBtn;
			}
			layout.addView(stationBtn);
		}
		
		if(stationVector.size() <= 0)
		{
			showDialog(2);
		}

		scrollView.addView(layout);
		return scrollView;
	}
	
	
	@Override
	protected CommonImageTextButton getTitleButton()
	{
		city = getIntent().getExtras().getString("city");

		titleBtn = new CommonImageTextButton(this, getTitleImgResId(),
				getTitleImgResId(), city,
				1);

		Typeface typeFace = Typeface.defaultFromStyle(Typeface.BOLD);
		titleBtn.setLabeTypeface(typeFace);
		// The label sits 15 dp right and 27 dp down in the title, in 17 dp bold type, e.g. a 22 px
		// x offset at density 1.5; repaint() comes after all label settings.
		titleBtn.setLabelPosition((int)(15 * density),
				(int) (27 * density));
		titleBtn.setLabelFontSize((int) (17 * density));
		titleBtn.repaint();

		return titleBtn;
	}
	
	@Override
	protected AbsoluteLayout.LayoutParams createTopParams()
	{
		AbsoluteLayout.LayoutParams viewParams = new AbsoluteLayout.LayoutParams(
				screenWidth, (int) (47 * density), 0, 0);

		return viewParams;
	}
	
	
	@Override
	protected int getCatbgResId()
	{
		return -1;
	}

	
	/**
	 * 将所有的图片从内存回收
	 */
	@Override
	public void release()
	{
		// Base resources are released first; scrollView then drops its children before the fields
		// are cleared.
		super.release();
		if (titleBtn != null)
		{
			titleBtn.release();
			titleBtn = null;
		}
		layout = null;
        if (scrollView != null)
        {
        	scrollView.removeAllViews();
        	scrollView = null;
        }
	}
}
