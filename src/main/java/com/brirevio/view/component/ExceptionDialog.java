/*
 * Builds an alert titled "Exception" for connection failures, and subclasses supply what the retry
 * button does. When showCode is true, the raw error text is replaced by a generic message with a
 * numeric code in brackets. Text that matches no known error gets code 099 with the original text
 * appended. The cancel button and the back key both call cancel() and then release EventLock. A
 * button is left out when its label is null.
 */
package com.brirevio.view.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brirevio.Log;
import com.brirevio.R;
import com.brirevio.util.EventLock;

public abstract class ExceptionDialog {
	private AlertDialog alertDialog;
	/**
	 * The trailing space separates the message from the code, as in "A connection error has
	 * occurred (003)".
	 */
	private String _message="A connection error has occurred ";
	
	public ExceptionDialog(Context context, String exception) {
		this(context,exception,"Try Again", "Cancel");
	}
	public ExceptionDialog(Context context, String exception,String retryBtn, String cancelBtn) {
		this(context,exception,retryBtn,cancelBtn,true);
	}
	public ExceptionDialog(Context context, String exception,String retryBtn, String cancelBtn,boolean showCode) {
		Log.i("ExceptionDialog","**************ExceptionScreen==ExceptionScreen=="+exception);
		// Each known text is compared exactly and case-sensitively. "TCP read timed out" becomes
		// code 003, and a null exception becomes code 006. When showCode is false, the text is
		// shown as it was passed in, including null.
		if(showCode){
			if(exception==null)
				exception = this._message+"(006)";
			else if(exception.equals("music is not found"))
				exception = this._message+"(005)";
			else if(exception.equals("TCP read timed out"))
				exception = this._message+"(003)";
			else if(exception.equals("Bad DNS Address"))	
				exception = this._message+"(001)";
			else if(exception.equals("Local connection timed out after ~ 20000") || exception.equals("General socket error"))	
				exception = this._message+"(002)";
			else if(exception.equals("connect is faild"))
				exception = this._message+"(007)";
			else if(exception.equals("music is not found with xml 404"))
				exception = this._message+"(008)";
			else if(exception.equals("stream info error: no ip address"))
				exception = this._message+"(009)";
			else
				exception = this._message+"(099) message:"+exception;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setIcon(R.drawable.alert_dialog_icon)
		.setTitle("Exception")
		.setMessage(exception);
		
		// A null label leaves out the retry button entirely.
		if (retryBtn != null)
			builder.setPositiveButton(retryBtn,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
							retry();
						}
					});
		
		if (cancelBtn != null) 
			builder.setNegativeButton(cancelBtn,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					cancel();
					// Only this button and the back key release EventLock; the retry button does
					// not call EventLock.free() here.
					EventLock.free();
				}
			});
		alertDialog = builder.create();
		// The key listener is attached after create(), because it needs the built dialog.
		alertDialog.setOnKeyListener(new DialogKeyListener());
	}
	
	public void show(){
		if (alertDialog != null) {
			alertDialog.show();
		}
	}
	
	/**
	 * Called from the positive button's click, and clicking an AlertDialog button also dismisses
	 * the dialog.
	 */
	public abstract void retry();

	public void dismiss(){
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}
	
	/**
	 * Subclasses may override this. Both the cancel button and the back key route through it
	 * before EventLock is released.
	 */
	public void cancel(){
		dismiss();	
	}
	
	private class DialogKeyListener implements DialogInterface.OnKeyListener {
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if( keyCode == KeyEvent.KEYCODE_BACK ) {
				cancel();
				EventLock.free();
			}
			// Returning false lets the dialog's own key handling go on after cancel() has run.
			return false;
		}
	}
}
