/*
 * Shows one of three lists in a shared list container: stations, nearby stations or city names.
 * Which list is shown depends on which of the three category buttons inherited from the parent
 * screen is tapped. displayType records the list on screen, so tapping the active button again
 * does nothing. Tapping a city row sends the city name to getDataCheckWifi with code 7. release
 * drops the lists and views and releases the category buttons.
 */
package com.brirevio.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brirevio.R;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.ListButton;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.Station;

public class NewsActivity extends CateoriesActivity implements View.OnClickListener {
	
    private LinearLayout mainLayout;
    /**
     * 1 means near me, 2 means cities and 4 means stations. The start value 3 matches none of
     * them, so the first tap on any category always builds its list.
     */
    private short displayType = 3;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After popping itself, the screen clears the reentry flag so that the pop happens once
        // for each time the flag is set.
        if (SplashActivity.ifReentry){
			ScreenManager.getScreenManager().popActivity(this);
			SplashActivity.ifReentry = false;
		}else{
			newsBtn.setImage(this, R.drawable.b_news_active);
			newsBtn.repaint();
		}
    }

	public void onClick(View v) {
		super.onClick(v);
		// super.onClick runs first on every tap, but nothing here runs while EventLock reports a
		// lock.
		if(!EventLock.isLock()){
			if(v instanceof ListButton){
				ListButton listButton = (ListButton)v;
				String city = (String)listButton.getLabel();
				getDataCheckWifi(7,city);
			}else if (v==stationsBtn){
				if (displayType!=4){
					listLayout.removeAllViews();
					// Each station gets a row button that carries its index in stationVector.
					for (int i = 0 ;i<stationVector.size();i++){
						Station station = stationVector.get(i);
						ListStationButton button = new ListStationButton(this,station,i);
						button.setText(station.getStationName());
						button.setOnClickListener(this);
						listLayout.addView(button);
					}
					displayType = 4;
					stationsBtn.changImage(this, R.drawable.cat_stations_over);
					nearMeBtn.changImage(this, R.drawable.cat_nearme);
					cityBtn.changImage(this, R.drawable.cat_cities);
					// The dialog is shown after the view has switched, so the empty list stays
					// selected behind it.
					if (stationVector.size()<=0){
						showDialog(1);
					}
				}
			}else if (v==nearMeBtn){
				if (displayType!=1){
					// A missing location only raises this alert; the list below is still rebuilt
					// from whatever nearMeCityList already holds.
					if (HomeActivity.getLocation(this)==null){
						new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setMessage("Can not receive GPS information.")
	            		.setPositiveButton("OK", new DialogInterface.OnClickListener(){
	            			public void onClick(DialogInterface dialog, int whichButton){
	            			}
	            		}).create().show();
					}
					listLayout.removeAllViews();
					for (int i = 0;i<nearMeCityList.size();i++){
						Station station = (Station)nearMeCityList.get(i);
						ListStationButton button = new ListStationButton(this,station,i);
						button.setOnClickListener(this);
						listLayout.addView(button);
					}
					displayType = 1;
					stationsBtn.changImage(this, R.drawable.cat_stations);
					nearMeBtn.changImage(this, R.drawable.cat_nearme_over);
					cityBtn.changImage(this, R.drawable.cat_cities);
					// The empty-list dialog is checked only when a location exists, so a missing
					// GPS fix shows just the GPS alert and not both dialogs.
					if (HomeActivity.getLocation(this)!=null 
							&& nearMeCityList.size()<=0){
						showDialog(1);
					}
				}
			}else if (v==cityBtn){
				if (displayType!=2){
					listLayout.removeAllViews();
					for (int i = 0 ;i<cityList.size();i++){
						String cityName = cityList.get(i);
						ListButton button = new ListButton(this,cityName,i);
						button.setOnClickListener(this);
						listLayout.addView(button);
					}
					displayType = 2;
					stationsBtn.changImage(this, R.drawable.cat_stations);
					nearMeBtn.changImage(this, R.drawable.cat_nearme);
					cityBtn.changImage(this, R.drawable.cat_cities_over);
					if (cityList.size()<=0){
						showDialog(1);
					}
				}
			}
		}
	}

	protected int getTitleImgResId() {
		return R.drawable.top_news;
	}
	
	/**
	 * The base class releases its resources first; after that, each button is released before its
	 * reference is cleared.
	 */
	public void release() {
		super.release();
		cityList = null;			
		nearMeCityList = null;					
		listLayout = null;			
		if (stationsBtn!=null){
			stationsBtn.release();
			stationsBtn = null;
		}	
		if (nearMeBtn!=null){
			nearMeBtn.release();
			nearMeBtn = null;
		}		
		if (cityBtn!=null){
			cityBtn.release();
			cityBtn = null;
		}		
		if (stationsBtn!=null){
			stationsBtn.release();
			stationsBtn=null;
		}
		listLayout= null;			//list的容器
		stationVector = null;		//从网站取回stations集合，里面放的是station对象
		scrollView = null;
		if(mainLayout!=null){
			mainLayout.removeAllViews();
			mainLayout = null;
		}
	}
	
}
