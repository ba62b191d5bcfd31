package com.brirevio.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.brirevio.receivers.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AlarmUtils {

    /**
     * Bit i stands for day index i, where 0 is Sunday, to match DAY_OF_WEEK - 1. The repeat
     * preference is an OR of these bits. For example, Mon+Wed is 2|8 = 10.
     */
    public static final int[] BINARY_DAYS = new int[]{1, 2, 4, 8, 16, 32, 64};
    /**
     * 86,400,000 ms.
     */
    public static final long DAY_IN_MS = 24 * 60 * 60 * 1000;
    public static final long DAY_IN_SECONDS = 24 * 60 * 60;

    public static String getAlarmSummary(Context context) {
        context = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean alarmEnabled = prefs.getBoolean("sp_alarm_enabled", false);
        int alarmTime = prefs.getInt("sp_alarm_time", -1);
        int alarmRepeat = prefs.getInt("sp_alarm_repeat", 0);
        String formattedAlarmTime = "";

        if (alarmEnabled) {

            boolean DF_DIS24 = DateFormat.is24HourFormat(context);
            long alarmDate = getNextAlarmDate(alarmRepeat, alarmTime);

            String sAMPM = "";
            // Repeating alarms show the weekday, for example "MON 7:30 AM". A one-time alarm shows
            // only the time.
            if (alarmRepeat > 0) {
                sAMPM += "EEE ";
            }

            if (DF_DIS24) {
                sAMPM += "HH:mm"; //KK for the iphone like look
            } else {
                sAMPM += "h:mm a";
            }

            SimpleDateFormat sdf = new SimpleDateFormat(sAMPM, Locale.US);
            // The US locale with uppercasing gives a stable "AM"/"PM" regardless of device
            // language.
            formattedAlarmTime = sdf.format(alarmDate).toUpperCase(Locale.US);

        }

        return formattedAlarmTime;
    }

    public static void setNextAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean isAlarmEnabled = prefs.getBoolean("sp_alarm_enabled", false);

        Intent intent = new Intent(context, AlarmReceiver.class);
        // Cancelling before setting means at most one alarm is pending for this receiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        am.cancel(pendingIntent);

        if (isAlarmEnabled) {
            int alarmTime = prefs.getInt("sp_alarm_time", 0);
            int repeatDays = prefs.getInt("sp_alarm_repeat", 0);

            long alarmDate = getNextAlarmDate(repeatDays, alarmTime);
            am.set(AlarmManager.RTC_WAKEUP, alarmDate, pendingIntent);
            // The scheduled timestamp is stored so other code can read it without recomputing.
            prefs.edit().putLong("sp_alarm_date", alarmDate).apply();
            Log.d("BrirevioAlarm", "Alarm set at " + String.valueOf(alarmDate));
        }
    }

    /**
     * Get next alarm date represented as a timestamp.
     *
     * @param alarmDays Bit mask of the repeat days (see BINARY_DAYS), 0 for a single alarm
     * @param alarmTime The alarm time in seconds, starting from the beginning of the day (midnight)
     * @return The next alarm time in milliseconds
     */
    private static long getNextAlarmDate(int alarmDays, int alarmTime) {
        Calendar now = Calendar.getInstance();
        long nowMs = now.getTimeInMillis();
        TimeZone tz = TimeZone.getDefault();
        // The remainder is taken on local milliseconds, so this is midnight UTC of the current
        // local day; alarmTime is stored with the raw offset taken off, so it adds up to local time.
        long localMs = nowMs + tz.getOffset(nowMs);
        long dayBegins = localMs - (localMs % DAY_IN_MS);
        long nextAlarm = Long.MAX_VALUE;

        // once
        if (alarmDays == 0) {
            // alarmTime is in seconds, so 27000 (7:30) adds 27,000,000 ms. The largest value,
            // 86400 * 1000, still fits in an int.
            nextAlarm = dayBegins + alarmTime * 1000; // Alarm time within current day
            if (tz.inDaylightTime(new Date(nextAlarm))) {
                nextAlarm -= tz.getDSTSavings();
            }
            // Add one more day if it is in the past
            if (nextAlarm - System.currentTimeMillis() < 0) {
                nextAlarm += DAY_IN_MS;
            }
        }
        // multiple: check every day of week
        else {
            // today is 0 for Sunday through 6 for Saturday. Together with startDay below, it
            // anchors the week at Sunday.
            int today = now.get(Calendar.DAY_OF_WEEK) - 1;

            for (int day = 0; day < 7; day++) {

                int dayOfWeek = BINARY_DAYS[day];
                long nextAlarmCandidate = 0;

                if ((dayOfWeek & alarmDays) != 0) {
                    long startDay = dayBegins - today * DAY_IN_MS;// Start of current week
                    nextAlarmCandidate = startDay + day * DAY_IN_MS; // Alarm time within current week
                    nextAlarmCandidate += alarmTime * 1000;

                    if (tz.inDaylightTime(new Date(nextAlarmCandidate))) {
                        nextAlarmCandidate -= tz.getDSTSavings();
                    }

                    // If the alarm is in the past, increase for one week.
                    if (nextAlarmCandidate < System.currentTimeMillis()) {
                        nextAlarmCandidate += DAY_IN_MS * 7;
                    }

                    // Pick the earliest alarm candidate.
                    if (nextAlarmCandidate < nextAlarm) {
                        nextAlarm = nextAlarmCandidate;
                    }
                }
            }
        }
        // This stays Long.MAX_VALUE if alarmDays has no bits in the low seven positions.
        return nextAlarm;
    }

}
