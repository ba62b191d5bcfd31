/*
 * Base screen for the music, news and sports categories: it builds a row of category buttons and a
 * scrolling list of genre or station buttons from lists passed in the launching Intent.
 * initViewData reads the cityList, nearMeCityList, station and genreList extras, then initDate
 * fetches over HTTP whichever list the current subclass needs that is still empty.
 * createMainLayout then lists stations for NewsActivity and SportsActivity and genres otherwise,
 * and focuses the matching category button, which createdCatLayout must already have created.
 * Clicking a station opens it only while EventLock is free; clicking a category button reruns
 * initDate.
 */
package com.brirevio.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.CommonImageButton;
import com.brirevio.view.component.ListGenreButton;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.Genre;
import com.brirevio.vo.Station;

import java.util.ArrayList;

/**
 * 所有分类的父类，其中包括不同的分类，对应不同的电台集合，不同的电台按钮
 */
public class CateoriesActivity extends CommonActivity
{
	/**
	 * Category codes; CAT_GENRE and CAT_STATION are the values createMainLayout writes to
	 * displayType.
	 */
	public static final int CAT_FEATURED = 0x00;
	public static final int CAT_NEARME = 0x01;
	public static final int CAT_CITY = 0x02;
	public static final int CAT_GENRE = 0x03;
	public static final int CAT_STATION = 0x04;
	protected CatBtnOnFocusChangeListener onFocusChangeListener; //分类按钮焦点改变监听器
	protected ArrayList<String> cityList;
	protected ArrayList<Station> nearMeCityList;
	/**
	 * Stations for the News and Sports screens, taken from the station extra or fetched when
	 * empty.
	 */
	protected ArrayList<Station> stationVector;
	protected ArrayList<Genre> genreList;
	
	protected LinearLayout listLayout;
	protected ScrollView scrollView;

	protected CommonImageButton genreBtn;
	protected CommonImageButton stationsBtn;
	protected CommonImageButton nearMeBtn; //分类中nearMe按钮
	protected CommonImageButton cityBtn; //分类中city按钮
	//事实上是分类中genre集合还是station集合
	protected short displayType = CAT_GENRE;
	

	
	//分类按钮焦点改变监听器
	protected class CatBtnOnFocusChangeListener implements View.OnFocusChangeListener
	{
		/**
		 * When a category button gains focus, the other category buttons are set back to their
		 * plain drawables; losing focus does nothing. genreBtn and stationsBtn are null-checked
		 * because this class only creates stationsBtn, while nearMeBtn and cityBtn are always
		 * created in createdCatLayout before the listener is attached.
		 */
		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			if (v == genreBtn && hasFocus == true)
			{
				nearMeBtn.changImage(CateoriesActivity.this,
						R.drawable.cat_nearme);
				cityBtn.changImage(CateoriesActivity.this, R.drawable.cat_cities);
			}
			if (v == nearMeBtn && hasFocus == true)
			{
				if (genreBtn != null)
				{
					genreBtn.changImage(CateoriesActivity.this,
							R.drawable.cat_genre);
				}
				if (stationsBtn != null)
				{
					stationsBtn.changImage(CateoriesActivity.this,
							R.drawable.cat_stations);
				}
				cityBtn.changImage(CateoriesActivity.this, R.drawable.cat_cities);
			}
			if (v == cityBtn && hasFocus == true)
			{
				if (genreBtn != null)
				{
					genreBtn.changImage(CateoriesActivity.this,
							R.drawable.cat_genre);
				}
				if (stationsBtn != null)
				{
					stationsBtn.changImage(CateoriesActivity.this,
							R.drawable.cat_stations);
				}
				nearMeBtn.changImage(CateoriesActivity.this,
						R.drawable.cat_nearme);
			}
			if (v == stationsBtn && hasFocus == true)
			{
				nearMeBtn.changImage(CateoriesActivity.this,
						R.drawable.cat_nearme);
				cityBtn.changImage(CateoriesActivity.this, R.drawable.cat_cities);
			}
		}
	}
	
	//设置分类框布局
	@Override
	protected AbsoluteLayout createdCatLayout()
	{
		//当焦点已经获取到时，图片做改动
		//get focus change listener
		onFocusChangeListener = new CatBtnOnFocusChangeListener();
		//create buttons
		nearMeBtn = new CommonImageButton(this,
				R.drawable.cat_nearme, R.drawable.cat_nearme_over);
		cityBtn = new CommonImageButton(this,
				R.drawable.cat_cities, R.drawable.cat_cities_over);
		
		//add listener
		nearMeBtn.setOnFocusChangeListener(onFocusChangeListener);
		cityBtn.setOnFocusChangeListener(onFocusChangeListener);
		// create button layout
		AbsoluteLayout catLayout = new AbsoluteLayout(this);
		// The three buttons sit side by side in one 47 dp row at x = 0, 107 and 214 dp, with
		// widths 107, 108 and 107 dp, spanning 322 dp; at density 1.5 the middle one starts at
		// (int) 160.5 = 160 px and is 162 px wide.
		AbsoluteLayout.LayoutParams genreOrStationParams = new AbsoluteLayout.LayoutParams(
				(int) (107 * density), (int) (47 * density), 0, 0);

		AbsoluteLayout.LayoutParams nearmeParams = new AbsoluteLayout.LayoutParams(
				(int) (108 * density), (int) (47 * density),
				(int) (107 * density), 0);

		AbsoluteLayout.LayoutParams cityParams = new AbsoluteLayout.LayoutParams(
				(int) (107 * density), (int) (47 * density),
				(int) (214 * density), 0);
		
		
		// getGenreOrStationBtn attaches onFocusChangeListener, so the listener must be created
		// above before this call, or a null listener would be set.
		catLayout.addView(getGenreOrStationBtn(), genreOrStationParams);
		catLayout.addView(nearMeBtn, nearmeParams);
		catLayout.addView(cityBtn, cityParams);
		
		// add listener
		nearMeBtn.setOnClickListener(this);
		cityBtn.setOnClickListener(this);
		
		return catLayout;
	}
	
	/**
	 * Creates the leftmost category button as stationsBtn with click and focus listeners; it reads
	 * onFocusChangeListener, so it must run after that field is set, and subclasses can override
	 * it to supply another button.
	 */
	protected CommonImageButton getGenreOrStationBtn()
	{
		stationsBtn = new CommonImageButton(this, R.drawable.cat_stations,
				R.drawable.cat_stations_over);
		
		stationsBtn.setOnClickListener(this);
		stationsBtn.setOnFocusChangeListener(onFocusChangeListener);
		return stationsBtn;
	}
	
	@Override
	protected AbsoluteLayout.LayoutParams createTopParams()
	{
		// The top area spans the full screen width and 90 dp of height, e.g. 180 px at density 2.
		AbsoluteLayout.LayoutParams viewParams = new AbsoluteLayout.LayoutParams(screenWidth, (int)(90 * density), 0, 0);
		
		return viewParams;
	}
	
	/**
	 * 创建ScrollView布局，将所有的分类添加到其中
	 */
	@Override
	public ViewGroup createMainLayout()
	{
		// The list goes inside a ScrollView, which is itself wrapped in an outer vertical
		// LinearLayout that is returned.
		scrollView = new ScrollView(this);
		scrollView.setScrollBarStyle(1);
		// create all button and add to list;
		listLayout = new LinearLayout(this);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		int btnNum = 0;
		
		// News and Sports list stations directly, each button getting its list index i; an empty
		// stationVector still builds the layout and then shows dialog 1.
		if(this instanceof NewsActivity || this instanceof SportsActivity)
		{
			for(int i=0; i<stationVector.size(); i++)
			{
				Station station = stationVector.get(i);
				ListStationButton stationBtn = new ListStationButton(this,
						station, i);
				stationBtn.setText(station.getStationName());
				stationBtn.setOnClickListener(this);
				listLayout.addView(stationBtn);
			}
			
			displayType = CAT_STATION;
			// Needs stationsBtn to exist, so createdCatLayout must have run before this method.
			stationsBtn.setFocusableInTouchMode(true);
			stationsBtn.requestFocus();
			firstFocueView = stationsBtn;
			
			if(stationVector.size() <= 0)
			{
				showDialog(1);
			}
		}
		else//For Music
		{
			for (int i = 0; i < genreList.size(); i++)
			{
				Genre genre = genreList.get(i);
				// Genre ids 12125 and 10546 are left out, and btnNum counts only added buttons so
				// indices stay contiguous, e.g. skipping the second of five genres gives indices 0
				// to 3 and btnNum 4.
				if (genre.getGenreId().equals("12125"))
				{
					continue;
				}
				if (genre.getGenreId().equals("10546"))
				{
					continue;
				}

				ListGenreButton genreBtn = new ListGenreButton(this, genre, btnNum);
				genreBtn.setOnClickListener(this);
				listLayout.addView(genreBtn);
				btnNum++;
			}
			displayType = CAT_GENRE;
			// This genreBtn is the field, not the loop-local button of the same name.
			genreBtn.setFocusableInTouchMode(true);
			genreBtn.requestFocus();
			firstFocueView = genreBtn;
			//如果btnNum==0，说明没有得到分类信息
			if(btnNum <= 0)
			{
				showDialog(1);
			}
		}
		scrollView.addView(listLayout);
		
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(scrollView);
		
		return mainLayout;
	}
	
	@Override
	protected void initViewData()
	{
		// Every extra must be present, since initDate calls size() on each list it reads.
		Bundle bundle = getIntent().getExtras();
		cityList = bundle.getStringArrayList("cityList");
		nearMeCityList = bundle.getParcelableArrayList("nearMeCityList");
		stationVector = bundle.getParcelableArrayList("station");
		genreList = bundle.getParcelableArrayList("genreList");
		
		initDate();
	}
	
	/**
	 * 将所有的图片从内存回收
	 */
	@Override
	public void release()
	{
		// Each button is released and then nulled, and each is null-checked, so a second call does
		// nothing more.
		if (genreBtn != null)
		{
			genreBtn.release();
			genreBtn = null;
		}
		if (nearMeBtn != null)
		{
			nearMeBtn.release();
			nearMeBtn = null;
		}
		if (cityBtn != null)
		{
			cityBtn.release();
			cityBtn = null;
		}
		if (stationsBtn != null)
		{
			stationsBtn.release();
			stationsBtn = null;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Base handling runs first; a click on a category button then reruns initDate so that
		// lists still empty are fetched again.
		super.onClick(v);
		if(v == genreBtn || v == nearMeBtn || v == cityBtn || v == stationsBtn)
		{
			initDate();
		}
		
		//open the clicked station only if the lock is free
		if (!EventLock.isLock())
		{
			// Only list station buttons start playback, by passing the station id to
			// toNowPlayingCheckWifi; genre buttons do nothing here.
			if (v instanceof ListStationButton)
			{
				ListStationButton featuredItemBtn = (ListStationButton) v;
				Station station = featuredItemBtn.getStation();

				toNowPlayingCheckWifi(station.getStationId());
			}
		}
	}
	
	@Override
	protected int getCatbgResId()
	{
		return R.drawable.cat_bg;
	}
	
	/**
	 * Fetches only lists that are empty and leaves lists from the Intent untouched, so repeat
	 * calls are cheap once data exists. The subclass picks the branch: Music fills genres, cities
	 * and near-me stations, while Sports and News fill their own station list, cities and near-me
	 * stations; any other subclass fetches nothing.
	 */
	private void initDate()
	{
		// Only getNearMeCityList uses this instance; the other fetches are static calls.
		HttpDataGetter httpDataGetter = new HttpDataGetter();
		if(this instanceof MusicActivity)
		{
			Log.e("com.brirevio..view.CommonActivity", "MusicActivity start" + genreList.size() + ":" + cityList.size()+":"+nearMeCityList.size());
			if (genreList.size() <= 0)
			{
				genreList = HttpDataGetter.getGener(this);
			}
			if (cityList.size() <= 0)
			{
				cityList = HttpDataGetter.getCity(this);
			}
			if (nearMeCityList.size() <= 0)
			{
				//cat_type=1 is Music, cat_type=2 is News, cat_type=3 is Sports
				nearMeCityList = getNearMeCityList(httpDataGetter, 1);
			}
			Log.e("com.brirevio..view.CommonActivity", "MusicActivity end" + genreList.size() + ":" + cityList.size()+":"+nearMeCityList.size());
		}
		else if(this instanceof SportsActivity)
		{
			Log.e("com.brirevio..view.CommonActivity", "SportsActivity start" + stationVector.size() + ":" + cityList.size()+":"+nearMeCityList.size());
			if (stationVector.size() <= 0)
			{
				stationVector = HttpDataGetter.getSports();
			}
			if (cityList.size() <= 0)
			{
				cityList = HttpDataGetter.getCity(this);
			}
			if (nearMeCityList.size() <= 0)
			{
				//cat_type=1 is Music, cat_type=2 is News, cat_type=3 is Sports
				nearMeCityList = getNearMeCityList(httpDataGetter, 3);
			}
			Log.e("com.brirevio..view.CommonActivity", "SportsActivity end" + stationVector.size() + ":" + cityList.size()+":"+nearMeCityList.size());
		}
		else if(this instanceof NewsActivity)
		{
			Log.e("com.brirevio..view.CommonActivity",
					"NewsActivity start:" + stationVector.size() + ":"
							+ cityList.size() + ":" + nearMeCityList.size());
			if (stationVector.size() <= 0)
			{
				stationVector = HttpDataGetter.getNews();
			}
			if (cityList.size() <= 0)
			{
				cityList = HttpDataGetter.getCity(this);
			}
			if (nearMeCityList.size() <= 0)
			{
				//cat_type=1 is Music, cat_type=2 is News, cat_type=3 is Sports
				nearMeCityList = getNearMeCityList(httpDataGetter, 2);
			}
			Log.e("com.brirevio..view.CommonActivity",
					"NewsActivity end:" + stationVector.size() + ":"
							+ cityList.size() + ":" + nearMeCityList.size());
		}
	}
}
