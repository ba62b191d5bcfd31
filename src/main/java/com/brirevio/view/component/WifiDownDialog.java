/*
 * Warns that Wi-Fi is down, using a dialog inflated from the wifidown layout, which holds an
 * "ignore" checkbox. Continue passes the checkbox state to the subclass's continueExc. Quit stops
 * the PlayStationMusic service and then calls quit(). By default, quit() ends the whole process.
 */
package com.brirevio.view.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.brirevio.R;
import com.brirevio.play.PlayStationMusic;

public abstract class WifiDownDialog {
	private AlertDialog alertDialog;
	private CheckBox ignoreButton;
	
	public WifiDownDialog(final Context context) {
		LayoutInflater factory = LayoutInflater.from(context);
		View view = factory.inflate(R.layout.wifidown,null);
		
		// The checkbox is read when Continue is clicked, not when the dialog is built, so it
		// reflects what the user ticked.
		ignoreButton = (CheckBox)view.findViewById(R.id.ignoreButton);
		alertDialog =new AlertDialog.Builder(context)
		.setIcon(R.drawable.alert_dialog_icon)
		.setView(view)
		.setTitle(R.string.wifidown_dialog_title)                    
		.setPositiveButton(R.string.wifidown_dialog_continue,new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
					continueExc(ignoreButton.isChecked());
				}
		})
		.setNegativeButton(R.string.wifidown_dialog_quit,new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	// Stops the service before quit(), so playback ends even if a subclass
		        	// overrides quit() so that it does not exit.
		        	context.stopService(new Intent(context,PlayStationMusic.class));
		        	quit();
		        }
		})
		.create();
	}
	public void show(){
		if (alertDialog != null) {
			alertDialog.show();
		}
	}
	public abstract void continueExc(boolean ignore);
	public void dismiss(){
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
	/**
	 * must quit the app.
	 */
	public void quit(){
		// Stops the whole process at once with status 0, without finishing activities or running
		// their lifecycle callbacks.
		System.exit(0);
	}
}
