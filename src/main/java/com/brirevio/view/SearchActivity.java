/*
 * Search results screen with a search box and Go button over a scroll view. The scroll view holds
 * three sections, stations, genres and cities, first filled from the lists passed in the intent
 * extras. Go with real text runs SearchThread off the main thread; it fetches three new lists
 * through HttpDataGetter, and reFillResultHandler rebuilds the sections on the main thread. If the
 * fetch fails, the loading dialog is dismissed and an ExceptionDialog offers a retry with the
 * stored term. A genre row sends its id and name to getDataCheckWifi with code 6, and any other
 * list row sends its relation object as a city with code 7.
 */
package com.brirevio.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirevio.R;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.play.PlayStationMusic;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.CommonImageButton;
import com.brirevio.view.component.ExceptionDialog;
import com.brirevio.view.component.ListButton;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.view.component.WifiDownDialog;
import com.brirevio.vo.Genre;
import com.brirevio.vo.Station;

import java.util.ArrayList;

public class SearchActivity extends CommonActivity {
	
	private LinearLayout layout;
	private CommonImageButton stationTitle;
	private CommonImageButton genreTitle;
	private CommonImageButton cityTitle;
	private String city;
	private String genreId;
	private CommonImageButton titleBtn;
	private String searchText;
	private String searchParam;
	
	/**
	 * The three match lists are written by SearchThread on its worker thread. They are read on the
	 * main thread only after reFillResultHandler receives its message.
	 */
	private ArrayList<Station> matchStationList;
	private ArrayList<Genre> matchGenreList;
	private ArrayList<String> matchCitiesList;
	private ArrayList<String> citiesList;
	/**
	 * These three lists are the results handed in through the intent extras when the screen opens.
	 */
	private ArrayList<Parcelable> stationList;
	private ArrayList<Parcelable> genreList;
	
	private ScrollView scrollView;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SplashActivity.ifReentry){
			ScreenManager.getScreenManager().popActivity(this);
			SplashActivity.ifReentry = false;
		}
    }

	public ViewGroup createMainLayout() {
		AbsoluteLayout mainLayout = new AbsoluteLayout(this);
		goBtn = new CommonImageButton(this,R.drawable.home_go,R.drawable.home_go_over);
		goBtn.setOnClickListener(this);
		// The R.string.search text, shown in grey, acts as a placeholder. onClick rejects the
		// search when the box still holds exactly this text.
		searchEditText = new EditText(this);
		searchEditText.setText(R.string.search);	
		searchEditText.setTextColor(Color.GRAY);
		searchEditText.setOnFocusChangeListener(this);	
		AbsoluteLayout.LayoutParams editTextParams = 
			new AbsoluteLayout.LayoutParams( screenWidth,(int)(50*density), 0, 1);
		AbsoluteLayout.LayoutParams goTextParams = 
			new AbsoluteLayout.LayoutParams( (int)(49 * density), (int)(49 * density), (int)(272*density), 0);	
		mainLayout.addView(searchEditText, editTextParams);
		mainLayout.addView(goBtn, goTextParams);

		 AbsoluteLayout.LayoutParams scrollParams = 
		 	new AbsoluteLayout.LayoutParams
		 		(screenWidth,screenHeigh-(int)(10*density), 0, (int)(50*density));	
		 	scrollView = new ScrollView(this);
			scrollView.setScrollBarStyle(1);
		Bundle bundle = this.getIntent().getExtras();
		// The extras must hold all three lists.
		stationList = bundle.getParcelableArrayList("matchStationList");
		genreList = bundle.getParcelableArrayList("matchGenreList");
		citiesList = bundle.getStringArrayList("matchCitiesList");
		// For example, 12 stations, 5 genres and 2 cities make 19, which fills at once. A total of
		// 20 or more goes through FillSearchResultTask instead, which fills from onPostExecute on
		// the main thread after this method has returned the layout.
		if (stationList.size()+genreList.size()+citiesList.size()<20){
			fillSearchResult(stationList,genreList,citiesList);
		}else{
			FillSearchResultTask task = new FillSearchResultTask();
			task.execute();
		}
	    mainLayout.addView(scrollView, scrollParams);
		return mainLayout;
	}

	protected AbsoluteLayout createTopBar() {
		backBtn = new CommonImageButton(this,R.drawable.top_back,R.drawable.top_back_over);
		titleBtn = this.getTitleButton();
		if(PlayStationMusic.playStationMusic!=null && PlayStationMusic.playStationMusic.isPlaying()){
			nowplayingBtn = new CommonImageButton(this,R.drawable.top_np,R.drawable.top_np_over);
		}else{
			nowplayingBtn = new CommonImageButton(this,R.drawable.top_np_inactive,R.drawable.top_np_over);
		}

		AbsoluteLayout topLayout = new AbsoluteLayout(this);
		AbsoluteLayout.LayoutParams backParams = 
			new AbsoluteLayout.LayoutParams((int)(57*density), (int)(47*density), 0, 3);
		AbsoluteLayout.LayoutParams titleParams = 
			new AbsoluteLayout.LayoutParams((int)(201*density), (int)(47*density), (int)(56*density), 3);
		AbsoluteLayout.LayoutParams npParams = 
			new AbsoluteLayout.LayoutParams((int)(62*density), (int)(47*density), (int)(256*density), 3);
		topLayout.addView(backBtn, backParams);
		topLayout.addView(titleBtn, titleParams);
		topLayout.addView(nowplayingBtn, npParams);
		backBtn.setOnClickListener(this);
		nowplayingBtn.setOnClickListener(this);
		return topLayout;
	}
	
	/**
	 * Each section gets a full-width header image 27 density units tall, followed by its rows.
	 * Stations are capped at 100 rows and genres and cities at 20 each.
	 */
	private void fillSearchResult(ArrayList matchStations,ArrayList matchGenres,ArrayList<String> matchCitiesList){
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		Bitmap stationImg = 
			BitmapFactory.decodeResource(getResources(), R.drawable.search_stations);

		stationTitle = new CommonImageButton(this, stationImg, stationImg);
		AbsoluteLayout.LayoutParams titleParams =
			new AbsoluteLayout.LayoutParams( screenWidth, (int)(27*density),0, 0);
		AbsoluteLayout stationTitleLayout = new AbsoluteLayout(this);
		stationTitleLayout.addView(stationTitle, titleParams);
		layout.addView(stationTitleLayout);
		
		int stationTotal = matchStations.size();
		// For example, 150 matching stations show only the first 100.
		if(stationTotal>100){
			stationTotal = 100;
		}
		for (int i = 0;i<stationTotal;i++) {
			Station station = (Station)matchStations.get(i);
			ListStationButton button = new ListStationButton(this,station,i);
			button.setText(station.getStationName());
			button.setOnClickListener(this);
			layout.addView(button);
		}
		
		Bitmap genreImg = 
			BitmapFactory.decodeResource(getResources(), R.drawable.search_genre);

		genreTitle = new CommonImageButton(this, genreImg, genreImg);
		genreTitle.setFocusable(false);
		titleParams =
			new AbsoluteLayout.LayoutParams(screenWidth, (int)(27*density), 0, 0);
		AbsoluteLayout genreTitleLayout = new AbsoluteLayout(this);
		genreTitleLayout.addView(genreTitle, titleParams);
		layout.addView(genreTitleLayout);
		int genreTotal = matchGenres.size();
		if(genreTotal>20){
			genreTotal = 20;
		}
		for (int i = 0;i<genreTotal;i++) {
			Genre genre = (Genre)matchGenres.get(i);
			// The Genre is stored as the row's relation object, and onClick uses it to tell genre
			// rows from city rows.
			ListButton button = new ListButton(this,genre,genre.getGenreName(),i);
			button.setText(genre.getGenreName());
			button.setOnClickListener(this);
			layout.addView(button);
		}
		Bitmap cityImg = 
			BitmapFactory.decodeResource(getResources(), R.drawable.search_cities);
		cityTitle = new CommonImageButton(this, cityImg, cityImg);
		titleParams =
			new AbsoluteLayout.LayoutParams( screenWidth,(int)(27*density), 0, 0);
		AbsoluteLayout cityTitleLayout = new AbsoluteLayout(this);
		cityTitleLayout.addView(cityTitle, titleParams);
		layout.addView(cityTitleLayout);
		int citiesTotal = matchCitiesList.size();
		if (citiesTotal>20){
			citiesTotal = 20;
		}
		for (int i = 0; i < citiesTotal; i++) {
			String cityName = (String)matchCitiesList.get(i);
			ListButton button = new ListButton(this, cityName,i);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		// A ScrollView accepts only one direct child, which is why reFillResultHandler removes the
		// old layout before filling again.
		scrollView.addView(layout);
	}

	public void onClick(View v) {
		super.onClick(v);
		if(!EventLock.isLock()){
			if(v instanceof ListButton){
				//如果是genre代表是在搜索结果中
				ListButton listButton = (ListButton)v;
				Object reObj = listButton.getRelationObj();
				// Any relation object that is not a Genre is cast to String and treated as a city
				// name.
				if(reObj instanceof Genre){
					Genre genre = (Genre)reObj;
					genreId = genre.getGenreId();
					this.getDataCheckWifi(6, genreId,genre.getGenreName());
				}else{
					String city = (String)reObj;
					this.getDataCheckWifi(7, city);
				}
			}else if(v==goBtn&&this instanceof SearchActivity){
				// The search runs only for text that is not blank after trimming and is not the
				// unchanged placeholder.
				if(searchEditText.getText()!=null&&
						searchEditText.getText().toString().trim().length()!=0&&
						!searchEditText.getText().toString().equals(getResources().getString(R.string.search))){
					searchText = searchEditText.getText().toString();	
					// This loading dialog can be cancelled by the user (last argument true).
					loadingDialog = ProgressDialog.show (this, "", "Loading...", true,true);
					SearchThread searchThread = new SearchThread(searchText);		
					new Thread(searchThread).start();
				}else{
		        	alertDialog = new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.search_isnull_msg)
		    		.setPositiveButton(R.string.np_dialog_ok, new DialogInterface.OnClickListener(){
		    			public void onClick(DialogInterface dialog, int whichButton){
		    				SearchActivity.this.closeDialog();
		    			}	
		    		}).create();
		    		alertDialog.show();		        	
		            
				}
			}
		}
	}
	
	/**
	 * 搜索前检查网络
	 * @param param
	 */
	protected void searchCheckWifi(String param){
		// The search runs directly when WiFi is active, or when both isSelectWifiProxy and
		// notWifiIsContinue are set. Otherwise a WifiDownDialog is shown, and its continueExc
		// callback starts the search.
		if(!HttpDataGetter.isWiFiActive(this)&&(!HttpDataGetter.isSelectWifiProxy||!HttpDataGetter.notWifiIsContinue)){
			WifiDownDialog wifiDownDialog = new WifiDownDialog(this){
				public void continueExc(boolean exception) {
					search(param);
				}
			};
			wifiDownDialog.show();
		}else{
			search(param);
		}
	}
	private void search(String param){
		// Unlike the Go path, this loading dialog cannot be cancelled.
		loadingDialog = ProgressDialog.show (this, "", "Loading...", true,false);
		SearchThread searchThread = new SearchThread(param);		
		new Thread(searchThread).start();
	}
	
	protected int getTitleImgResId() {
		return R.drawable.top_search_title;
	}
	
	public void release() {
		super.release();
		if(stationTitle!=null){
			stationTitle.release();
			stationTitle = null;
		}
		if(genreTitle!=null){
			genreTitle.release();
			genreTitle = null;
		}
		if(cityTitle!=null){
			cityTitle.release();
			cityTitle = null;
		}
		if(titleBtn!=null){
			titleBtn.release();
			titleBtn = null;
		}
		matchStationList = null;
		matchGenreList = null;
		matchCitiesList = null;
		layout = null;
		stationList = null;
		genreList = null;
		citiesList = null;
	}
	
	/**
	 * 远程获取数据线程
	 *
	 */
	protected class SearchThread implements Runnable {
		
		private String param;
		
		public SearchThread(String param){
			this.param = param;
		}

		/**
		 * All three fetches run in order. If any one throws, none of the results are shown and the
		 * exception path runs instead.
		 */
		public void run() {
				try {
					HttpDataGetter httpDataGetter = new HttpDataGetter();
					matchStationList = httpDataGetter.getMatchStation(param, SearchActivity.this);
					matchGenreList = httpDataGetter.getMatchGenres(param, SearchActivity.this);
					matchCitiesList = httpDataGetter.getCities(param, SearchActivity.this);
			    	reFillResultHandler.sendEmptyMessage(0);	    			
				} catch (Exception e) {
    				e.printStackTrace();
    				// The loading dialog is dismissed first. The error text goes into the
    				// inherited message field and the term into searchParam, so that the retry can
    				// reuse them.
    				loadingDismissHandler.sendEmptyMessage(0);
    				message = e.getMessage();
    				searchParam = param;
    				getDataExceptionShowHandler.sendEmptyMessage(0);
				}
		}
	}
	

	/**
	 * Created with the activity, so handleMessage runs on the main thread where views may be
	 * changed.
	 */
	protected Handler reFillResultHandler = new Handler() {  
		public void handleMessage(Message msg) {   
			scrollView.removeAllViews();
			fillSearchResult(matchStationList,matchGenreList,matchCitiesList);
			loadingDialog.dismiss();
		}   
	};
	
	protected Handler getDataExceptionShowHandler = new Handler() {  
		public void handleMessage(Message msg) {   
			exceptionDialog = new ExceptionDialog(SearchActivity.this,message){
				// A retry dismisses the error dialog and reruns the search with the stored
				// searchParam, showing a cancellable loading dialog.
				public void retry() {
					exceptionDialog.dismiss();
					loadingDialog = ProgressDialog.show(SearchActivity.this, "", "Loading...", true,true);
					SearchThread searchThread = new SearchThread(searchParam);
					new Thread(searchThread).start();
				}
			};
			exceptionDialog.show();
		}   
	};
	
	/**
	 * The background step does nothing. The task serves only to run fillSearchResult later, from
	 * onPostExecute on the main thread, for the larger result sets.
	 */
	private class FillSearchResultTask extends AsyncTask<Void, Integer, Void>{

		protected void onPostExecute(Void params) {
			fillSearchResult(stationList,genreList,citiesList);
			this.cancel(false);
		}

		protected Void doInBackground(Void... params) {
			return null;
		}
	}
	
}
