package com.brirevio.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brirevio.application.RadioApplication;
import com.brirevio.utilities.SystemUtils;

/**
 * This is simple phone state listener that passes call state changes
 * on to the service so that it can react to calls.
 * 
 * @see {@link PhoneStateListener}
 * 
 */

public class CustomPhoneStateListener extends PhoneStateListener {

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		// Switch the action based on the state of the phone
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			// The numeric codes 100, 101 and 102 tell the receiving side which call state
			// occurred, so they must stay in step with whatever reads them.
			SystemUtils.bindFireAndForget(RadioApplication.getInstance(), 101, -1, -1, null);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			SystemUtils.bindFireAndForget(RadioApplication.getInstance(), 102, -1, -1, null);
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			SystemUtils.bindFireAndForget(RadioApplication.getInstance(), 100, -1, -1, null);
			break;
		default:
			break;
		}
	}
}
