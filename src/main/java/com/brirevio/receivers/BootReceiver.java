/*
 * Runs when its broadcast arrives and re-arms the stored alarm if it is enabled and still due. An
 * alarm is due if it repeats, or if it is one-shot with a stored time in the future; scheduling is
 * left to AlarmUtils.
 */
package com.brirevio.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brirevio.utilities.AlarmUtils;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(BootReceiver.class.getSimpleName(), "BootReceiver is receiving");
		Calendar calendar = Calendar.getInstance();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean isAlarmEnabled = preferences.getBoolean("sp_alarm_enabled", false);
		int repeat = preferences.getInt("sp_alarm_repeat", 0);
		// Defaults to 0 when no date is stored, so a one-shot alarm without a date is never
		// treated as upcoming.
		long alarmDate = preferences.getLong("sp_alarm_date", 0);
		long currentDate = calendar.getTimeInMillis();

		// For example, with repeat 0, an alarm at 09:00 and a current time of 08:00, the result is
		// true, but it is false after 09:00; any repeat above 0 gives true whatever the date.
		boolean shouldSetAlarm = (repeat == 0 && currentDate < alarmDate) || repeat > 0;

		// The non-short-circuit & evaluates both booleans, which gives the same result as && here.
		if (shouldSetAlarm & isAlarmEnabled) {
			AlarmUtils.setNextAlarm(context);
		}
	}
}
