/*
 * Shows the user's favorite stations as a vertical, scrolling column of station buttons, and lets
 * the focused one be deleted through the options menu. createMainLayout first fills the column
 * from the "station" parcelable list in the launching intent. onResume then rebuilds it from the
 * database favorites, so the screen follows the stored data. Deleting runs from menu item 7 to a
 * confirmation dialog and then to deleteSelected, which all share the button captured in
 * focusButton.
 */
package com.brirevio.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.util.DBAdapter;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.StationInfo;

import java.util.ArrayList;

public class FavoriteActivity extends CommonActivity implements View.OnClickListener {
	private LinearLayout layout;
	private ScrollView scrollView; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// Built before super.onCreate, so the column already exists by the time createMainLayout
		// or onResume fills it.
		layout = new LinearLayout(this);
		super.onCreate(savedInstanceState);
		// When the splash flag is set, the activity removes itself through ScreenManager and
		// clears the flag, so only this one creation is skipped; otherwise the favorites tab
		// button is redrawn with its active image.
		if(SplashActivity.ifReentry) {
			//re-entry of the splash activity
			ScreenManager.getScreenManager().popActivity(this);		
			SplashActivity.ifReentry = false;
		} else {
			favoriteBtn.setImage(this, R.drawable.b_fav_active);	
			favoriteBtn.repaint();
		}
	}
	
	protected int getCatbgResId(){
		return -1;
	}
	
	protected int getTitleImgResId() {
		return R.drawable.top_favorites;
	}	

	@Override
	public ViewGroup createMainLayout() {
		scrollView = new ScrollView(this);
		
		ArrayList<Parcelable> stationList = null;
		layout.setOrientation(LinearLayout.VERTICAL);
		Bundle bundle = getIntent().getExtras();
		stationList = bundle.getParcelableArrayList("station");
		for (int i=0; i < stationList.size(); i++) {
			StationInfo station = (StationInfo) stationList.get(i) ;
			ListStationButton b = new ListStationButton(this, station, i);
			// Only the first button takes focus and is kept as firstFocueView, so the delete menu
			// acts on it until the user moves focus.
			if (i==0){
				b.setFocusableInTouchMode(true);
				b.requestFocus();
				firstFocueView = b;
			}
			b.setOnClickListener(this);
			layout.addView(b);
		}

		// An empty list still yields an empty column, with dialog 3 shown on top.
		if (stationList.size()<=0) {
			showDialog(3);
		}
		
		scrollView.addView(layout);
		
		return scrollView;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		// Replaces item 4 from the base menu with item 7, the delete entry handled in
		// onOptionsItemSelected.
		menu.removeItem(4);
		menu.add(0, 7, 7, "DELETE").setIcon(R.drawable.menu_delete);
		
		return true;
	}
	
	private View focusButton;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case 7:{
			// Kept in a field because the dialog's OK callback runs later and deleteSelected reads
			// it then; nothing happens when focus is not on a station button.
			focusButton = layout.findFocus();
			if(null != focusButton && focusButton instanceof ListStationButton){
				try {
		    		AlertDialog alertDialog = new AlertDialog.Builder(FavoriteActivity.this)
		        	 .setIcon(R.drawable.alert_dialog_icon)
		        	 .setTitle("Confirmation")
		        	 .setMessage("Are you sure you want to delete the favorite station "+((ListStationButton)focusButton).getStation().getStationName()+"?")
		        	 .setPositiveButton("OK", new DialogInterface.OnClickListener(){
		        		 public void onClick(DialogInterface dialog,int whichButton){
		        			 deleteSelected();
		        		 }
		        	 })
		        	 .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
		        		public void onClick(DialogInterface dialog,int whichButton){ 			
		        		}
		        	 })
		        	 .create();
		 			alertDialog.show();
				} catch (Exception e) {
					Log.e(TAG, "---------Exception Occured When Delete Item Of Fav");
				}					
			}
			
			break;
			}
		}
		return true;
	}
	
	private void deleteSelected(){
		DBAdapter dbAdapter = DBAdapter.getInstance(this);
		
		try{
			// The database row goes first, so if deleteFavorite throws SQLiteException, the button
			// and its id in FAV_STATIONS_ID stay in place and still match the stored favorites.
			dbAdapter.deleteFavorite(((ListStationButton)focusButton).getStation().getStationId());
			layout.removeView(focusButton);
			HttpDataGetter.FAV_STATIONS_ID.remove(((ListStationButton)focusButton).getStation().getStationId());
		} catch (SQLiteException e) {
			Log.e(TAG, "deleteSelected fail.");
		}
	}

	@Override
	public void release() {
		super.release();
		if(null != favoriteBtn){
			favoriteBtn.release();
			favoriteBtn = null;
		}
		if(null != scrollView) {
			scrollView.removeAllViews();
			scrollView = null;
		}
		layout = null;
	}
	
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
	    DBAdapter dbAdapter = DBAdapter.getInstance(this);
	    // Runs each time the activity returns to the front and replaces the buttons built from the
	    // intent, so deletions made elsewhere show up; focus goes back to the first entry.
	    ArrayList<StationInfo> list = dbAdapter.getAllFavorites();
	    
	    layout.removeAllViews();
	    
	    for (int i=0; i < list.size(); i++) {
			StationInfo station = list.get(i);
			ListStationButton b = new ListStationButton(this, station, i);
			if (i==0){
				b.setFocusableInTouchMode(true);
				b.requestFocus();
				firstFocueView = b;
			}
			b.setOnClickListener(this);
			layout.addView(b);
		}
	    
	}
}
