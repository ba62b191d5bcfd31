/*
 * Handles the scheduled alarm broadcast. A one-shot alarm (repeat 0) is marked disabled in the
 * default preferences, and a repeating one is rescheduled through AlarmUtils. In both cases
 * MainActivity is then opened with a flag extra marking the launch as coming from the alarm.
 */
package com.brirevio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brirevio.activities.MainActivity;
import com.brirevio.utilities.AlarmUtils;

public class AlarmReceiver extends BroadcastReceiver {

	/** The extra marking a launch from the alarm: the package name + ".from_alarm". */
	public static final String BUNDLE_ALARM = ".from_alarm";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing value reads as 0, which takes the one-shot branch and turns the alarm off.
		int repeat = preferences.getInt("sp_alarm_repeat", 0);
		
		if (repeat == 0) {
			preferences.edit().putBoolean("sp_alarm_enabled", false).apply();
		} else {
			AlarmUtils.setNextAlarm(context);
		}

		Intent myIntent = new Intent(context, MainActivity.class);
		myIntent.putExtra(context.getPackageName() + BUNDLE_ALARM, true);
		// NEW_TASK lets a receiver's context start an activity, and SINGLE_TOP reuses an existing
		// MainActivity on top, which then gets the extra instead of a new instance.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(myIntent);
	}
}
