/*
 * Drives the music category screen: taps on the genre, near-me and cities tabs refill listLayout
 * with one button per entry and mark the chosen tab. A tap on a list entry requests stations for
 * that genre or city through getDataCheckWifi. displayType records the open tab (3 genre, 1 near
 * me, 2 cities), so tapping the tab already shown does nothing, and all handling is skipped while
 * EventLock is held.
 */
package com.brirevio.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brirevio.R;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.CommonImageButton;
import com.brirevio.view.component.ListButton;
import com.brirevio.view.component.ListGenreButton;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.Genre;
import com.brirevio.vo.Station;

/**
 * Music category screen listing stations by genre, nearby location or city.
 */
public class MusicActivity extends CateoriesActivity {

	private static final String TAG = "com.brirevio.view.MusicActivity";

	private String city, genreId;
	
	private LinearLayout mainLayout;

	public static final short OFF = 1, ON = 2;

	public static short SHUFFLE_SELECT_ALERT = 0, AUTO_SHUFFLE_SELECT = 0;

	public static final short AUTO_SHUFFLE = 1, SELECT_STATION = 2;

	public short autoShuffleSelectFlag;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// On re-entry the screen removes itself and only clears the flag; otherwise it marks the
		// music button as active.
		if(SplashActivity.ifReentry){
			ScreenManager.getScreenManager().popActivity(this);
			SplashActivity.ifReentry = false;
		}else{
		musicBtn.setImage(this, R.drawable.b_music_active);
		musicBtn.repaint();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(!EventLock.isLock()){
		
		// List entries are checked first, so a genre or city button never reaches the tab
		// branches.
		if (v instanceof ListGenreButton) {
			ListGenreButton gTemp = (ListGenreButton) v;
			genreId = gTemp.getGenre().getGenreId();
			genreName = gTemp.getGenre().getGenreName();
			// Genre taps pass code 6 with the id and name; city taps pass code 7 with the button's
			// label.
			getDataCheckWifi(6, genreId, genreName);
		} else if (v instanceof ListButton) {
			ListButton gTemp = (ListButton) v;
			city = gTemp.getLabel();
			getDataCheckWifi(7, city);
		} else if (v == genreBtn && displayType != 3) {
			listLayout.removeAllViews();
			int index = 0;
			ListGenreButton botton12244 = null;
			ListGenreButton botton13451 = null;
			// Genres 12125 and 10546 are left out; the other two special ids are built here but
			// added after the loop. index counts every created button, so the deferred ones keep
			// their list position, e.g. [A, 12244, B, 13451] gives indexes 0, 1, 2, 3 but displays
			// A, B, 13451, 12244.
			for (int i = 0; i < genreList.size(); i++) {
				Genre g = genreList.get(i);
				if (!g.getGenreId().equals("12125")
						&& !g.getGenreId().equals("10546")
						&& !g.getGenreId().equals("12244")
						&& !g.getGenreId().equals("13451")) {
					ListGenreButton b = new ListGenreButton(this, g, index);
					b.setOnClickListener(this);
					listLayout.addView(b);
					index++;
				} else if (g.getGenreId().equals("12244")) {
					botton12244 = new ListGenreButton(this, g, index);
					botton12244.setOnClickListener(this);
					index++;
				} else if (g.getGenreId().equals("13451")) {
					botton13451 = new ListGenreButton(this, g, index);
					botton13451.setOnClickListener(this);
					index++;
				}
			}
			// these two genres are always listed last
			if (botton13451 != null) {
				listLayout.addView(botton13451);
			}
			if (botton12244 != null) {
				listLayout.addView(botton12244);
			}
			displayType = 3;
			genreBtn.changImage(this, R.drawable.cat_genre_over);
			nearMeBtn.changImage(this, R.drawable.cat_nearme);
			cityBtn.changImage(this, R.drawable.cat_cities);
			// index stays 0 when no genre survives the filter, so the empty-list dialog shows.
			if (index <= 0)
				showDialog(1);
		} else if (v == nearMeBtn && displayType != 1) {
			// A null location only triggers the warning; the list below is still rebuilt from
			// nearMeCityList.
			if (HomeActivity.getLocation(this) == null) {
				new AlertDialog.Builder(this).setIcon(
						R.drawable.alert_dialog_icon).setMessage(
						"Can not receive GPS information.").setPositiveButton(
						"OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create().show();
			}
			listLayout.removeAllViews();
			for (int i = 0; i < nearMeCityList.size(); i++) {
				Station station = nearMeCityList.get(i);
				ListStationButton s = new ListStationButton(this, station, i);
				s.setOnClickListener(this);
				listLayout.addView(s);
			}
			displayType = 1;
			genreBtn.changImage(this, R.drawable.cat_genre);
			nearMeBtn.changImage(this, R.drawable.cat_nearme_over);
			cityBtn.changImage(this, R.drawable.cat_cities);
			// The empty-result dialog needs a location; this second getLocation call returns the
			// cached value if the first succeeded, and otherwise tries again with another
			// one-second wait.
			if (HomeActivity.getLocation(this) != null
					&& nearMeCityList.size() <= 0) {
				showDialog(1);
			}
		} else if (v == cityBtn && displayType != 2) {
			listLayout.removeAllViews();
			for (int i = 0; i < cityList.size(); i++) {
				String cityTemp = cityList.get(i);
				ListButton s = new ListButton(this, cityTemp, i);
				s.setOnClickListener(this);
				listLayout.addView(s);
			}
			displayType = 2;
			genreBtn.changImage(this, R.drawable.cat_genre);
			nearMeBtn.changImage(this, R.drawable.cat_nearme);
			cityBtn.changImage(this, R.drawable.cat_cities_over);
			if(cityList.size()<=0){
				showDialog(1);
			}
		}
		}
	}

	protected int getTitleImgResId() {

		return R.drawable.top_music;
	}

	/**
	 * Supplies the genre tab for the base layout and wires it to this class's click handling and
	 * the shared focus listener.
	 */
	@Override
	protected CommonImageButton getGenreOrStationBtn() {
		genreBtn = new CommonImageButton(this, R.drawable.cat_genre,
				R.drawable.cat_genre_over);
		genreBtn.setOnClickListener(this);
		genreBtn.setOnFocusChangeListener(onFocusChangeListener);
		return genreBtn;
	}

	@Override
	public void release() {
		// Calls the base release first, then drops the list data and layout references so the
		// screen holds none of them.
		super.release();
		cityList = null;
		genreList = null;
		nearMeCityList = null;
		listLayout = null;
		city = null;
		genreId = null;
		scrollView = null;
		if(mainLayout!=null){
			mainLayout.removeAllViews();
		}
		mainLayout = null;
	}
}
