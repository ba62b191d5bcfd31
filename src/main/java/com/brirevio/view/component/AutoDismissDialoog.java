/*
 * Shows an alert with an icon and a message, then closes it by itself three seconds after the
 * object is built. The countdown starts in the constructor, not in show(), so a dialog shown late
 * stays up for less time. The timer thread does not touch the dialog itself; it posts a message to
 * a Handler, and the Handler calls dismiss().
 */
package com.brirevio.view.component;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirevio.R;

import java.util.Timer;
import java.util.TimerTask;

public class AutoDismissDialoog {
	private AlertDialog alertDialog;
	private Timer timer = new Timer();
	/**
	 * Milliseconds from construction until dismissal.
	 */
	private long delayTime = 3000;

	public AutoDismissDialoog(Context context, String message) {
		alertDialog =new AlertDialog.Builder(context)
		.setIcon(R.drawable.alert_dialog_icon)
		.setMessage(message)
		.create();
       
		final DissmissThread dissmissThread = new DissmissThread();
		timer.schedule(dissmissThread, delayTime);
	}
	
	public void show(){
		if (alertDialog != null)
			alertDialog.show();
	}
	public void dismiss(){
		if (alertDialog != null)
			alertDialog.dismiss();
	}
	public class DissmissThread extends TimerTask {

		@Override
		public void run() {
			// The no-argument Handler belongs to the looper of the thread that built this object,
			// so dismiss() runs on that thread and not on the timer thread.
			wifiHandler.sendEmptyMessage(0);
			// Each instance owns its timer, so cancelling it after the single run ends only this
			// dialog's timer thread.
			timer.cancel();
		}
		
	}
	
	private Handler wifiHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismiss();
		}
	};
	
}
