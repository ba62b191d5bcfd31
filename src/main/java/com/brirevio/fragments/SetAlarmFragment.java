/*
 * Edits the single stored alarm: whether it is on, its time of day, a bit mask of repeat days and
 * the station it plays. onViewCreated reads these values from the default shared preferences, then
 * lets saved instance state and a now-playing station id from the arguments override them. It
 * fills the widgets and starts a loader that looks up the station's name. Taps open a repeat-day
 * dialog or a station picker activity, whose result restarts that loader. The save button writes
 * the values back and asks AlarmUtils to schedule the next alarm, and times are stored as seconds
 * after midnight shifted by the default time zone's raw offset, then shifted back for display.
 */
package com.brirevio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.utilities.AlarmUtils;
import com.brirevio.utilities.AnalyticsUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class SetAlarmFragment extends BaseFragment implements LoaderManager.LoaderCallbacks <Cursor> {
    
    /**
     * Static, so every instance shares it; it is reassigned on each onViewCreated and read only
     * there.
     */
    private static SharedPreferences preferences = null;
    /**
     * Bit mask of repeat days, tested against AlarmUtils.BINARY_DAYS; it is 0 when nothing is
     * stored, which selects no day.
     */
    private int repeatDays;
    /**
     * Station chosen for the alarm, with -1 meaning none; saveAlarm refuses to enable the alarm
     * while it is -1.
     */
    private int stationId;
    
    @Bind(R.id.timepicker_alarm)
    TimePicker mTimePicker;
    @Bind(R.id.button_save_alarm)    
    Button mSaveButton;
    @Bind(R.id.linearlayout_alarm_enable)    
    LinearLayout mEnableLinearLayout;
    @Bind(R.id.checkbox_alarm_enable)    
    CheckBox mEnabledCheckBox;
    @Bind(R.id.textview_alarm_repeat_title)    
    TextView mRepeatTitleTextView;
    @Bind(R.id.textview_alarm_station_title)    
    TextView mStationTitleTextView;
    @Bind(R.id.tablerow_alarm_repeat)    
    TableRow mRepeatTableRow;
    @Bind(R.id.tablerow_alarm_station)    
    TableRow mStationTableRow;
    @Bind(R.id.textview_alarm_station)    
    TextView mStationTextView;
    @Bind(R.id.textview_alarm_repeat)    
    TextView mRepeatTextView;
    
    /**
     * Puts the station id under the argument key that getNowPlayingStationId reads, and an id of
     * -1 makes onViewCreated ignore it. Instances not made here have no arguments, which
     * getNowPlayingStationId requires.
     */
    public static SetAlarmFragment newInstance(int stationId) {
        SetAlarmFragment fragment = new SetAlarmFragment();
        Bundle args = new Bundle();
        args.putInt("com.brirevio.now_playing_alarm_station_id", stationId);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_set_alarm;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        //Grab default shared preferences to populate control defaults with
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        
        //Set default alarm time to the current time
        Calendar calendar   = Calendar.getInstance();
        // Seconds since midnight on the device's local clock; 14:30, for example, gives 14*3600 +
        // 30*60 = 52200. It is used only when no alarm time is stored.
        int currenttime     = (calendar.get(Calendar.HOUR_OF_DAY)* 3600) + (calendar.get(Calendar.MINUTE)* 60);
        
        //Use the 12-hour view of the picker
        mTimePicker.setIs24HourView(false);
        
        //Load the setting values from shared preferences, using defaults if not present
        boolean enabled = preferences.getBoolean("sp_alarm_enabled", false);
        int time = preferences.getInt("sp_alarm_time", currenttime);
        repeatDays = preferences.getInt("sp_alarm_repeat", 0);
        // With no stored station this stays -1, and the loader started below then queries with
        // that id.
        stationId = preferences.getInt("sp_alarm_station", -1);
        
        //If there is a savedInstance - use that as first priority, most likely a screen change happened
        if (savedInstanceState != null) {
            // The station id is kept in the saved state too, so a pick made in this session
            // outlives recreation.
            enabled = savedInstanceState.getBoolean("sp_alarm_enabled");
            time = savedInstanceState.getInt("sp_alarm_time");
            repeatDays = savedInstanceState.getInt("sp_alarm_repeat");
            stationId = savedInstanceState.getInt("sp_alarm_station", stationId);
        }
        
        // Did we open this fragment from the now playing screen?
        // If so, pre-populate with that station
        if (savedInstanceState == null && getNowPlayingStationId() != -1) {
            enabled = true;
            stationId = getNowPlayingStationId();
        }
        
        //Populate the controls with the values
        mEnabledCheckBox.setChecked(enabled);
        // The checkbox must be set first, because updateRepeatDays reads it to choose between
        // highlighted and plain day text.
        updateRepeatDays(repeatDays);
        updateAlarmTime(time);
        
        // Enables or greys out the picker and both rows to match the checkbox state just set.
        toggleControlState();
        
        //Load the station details from the content provider and populate the control
        Bundle bundle = new Bundle();
        bundle.putInt( "com.brirevio.alarm_station_id", stationId );
        // Loader id 0 is the one onActivityResult restarts. After recreation, initLoader reuses an
        // existing loader with this id instead of starting a fresh query.
        getLoaderManager().initLoader(0, bundle, this);
        
        //Set the listeners for the controls
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean saved = saveAlarm();
                
                //If its successfully saved, leave this activity and go BACKWARD
                if (saved) {
                    AnalyticsUtils.getInstance().trackEvent("Alarm", "Alarm_Save", "Alarm_Save");
                    // The hosting activity closes only when saveAlarm succeeded. On failure
                    // saveAlarm has already shown the no-station dialog, and the screen stays
                    // open.
                    getActivity().finish();
                }
            }
        });
        
        // The whole row acts as the checkbox: a click flips it, and then the enabled state and the
        // repeat text are redrawn from the new value.
        mEnableLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Trigger the checkbox state, then update the controls state
                boolean enabled = !mEnabledCheckBox.isChecked();
                mEnabledCheckBox.setChecked(enabled);
                toggleControlState();
                // Passing the current mask only re-renders the repeat text for the new checkbox
                // state.
                updateRepeatDays(repeatDays);
            }
        });
        
        mRepeatTableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRepeatDays();
            }
        });
        
        mStationTableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStationPicker();
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 11 is the request code showStationPicker uses, so only the station picker's result is
        // handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 11){
            //Store the station selected
            stationId = data.getIntExtra("com.brirevio.station_result", -1);
            
            //If we have returned a valid station_id - restart the loader to grab the station details and populate the control
            if (stationId != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt( "com.brirevio.alarm_station_id", stationId );
                // restartLoader, not initLoader, so the existing loader with id 0 queries again
                // using the new id.
                getLoaderManager().restartLoader(0, bundle, this);
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        boolean on = mEnabledCheckBox.isChecked();
        savedInstanceState.putBoolean("sp_alarm_enabled", on);
        TimeZone tz = TimeZone.getDefault();
        
        int hrs = mTimePicker.getCurrentHour();
        int mins = mTimePicker.getCurrentMinute();
        // This uses the same conversion as saveAlarm, so onViewCreated can pass the saved value
        // straight to updateAlarmTime. For example, 07:00 in a zone with raw offset +1 hour gives
        // 25200 - 3600 = 21600, and 00:30 there gives -1800, so the value can be negative.
        int time = (hrs * 60 * 60) + (mins * 60) - (tz.getRawOffset() / 1000);
        
        savedInstanceState.putInt("sp_alarm_time", time);
        savedInstanceState.putInt("sp_alarm_repeat", repeatDays);
        savedInstanceState.putInt("sp_alarm_station", stationId);
        super.onSaveInstanceState(savedInstanceState);
    }
    
    //Static function to calculate the frequency text to display
    public static Spannable calculateAlarmFrequency(Context ctx, int repeat) {
        // Starts from the full day string and colours two characters at offset i*3 for each day
        // whose bit is set, so the string is read as one two-character slot every three
        // characters. A mask with only BINARY_DAYS[2] set, for example, colours characters 6 and
        // 7.
        Spannable spanRange = new SpannableString(ctx.getString(R.string.spannable_days));
                
        for (int i = 0; i < 7; i++) {
            if ((repeat & AlarmUtils.BINARY_DAYS[i]) != 0) {
                spanRange.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.pink)), i * 3, (i * 3) + 2, 0);
            }
        }
        
        return spanRange;
    }
     
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A missing id becomes -1, which is queried like any other id.
        String param = String.valueOf(args.getInt("com.brirevio.alarm_station_id", -1));
        Uri uri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations/");
        String[] arguments = {String.valueOf(param)};
        // Selects the row of stations whose _id equals the id, with all columns. The id goes in as
        // a selection argument instead of being spliced into the selection text.
        return new CursorLoader(getActivity(), uri, null, "_id = ?", arguments, null);
    }
    
    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        //While its posible for this activity to close before the loader has finished and returned the data,
        //this can have nasty side effects.
        if (isAdded()) {
            // An empty cursor, as when no station matches the id, leaves the station text as it
            // was.
            if (cursor.moveToFirst()) {
                //Populate the station text
                mStationTextView.setText(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
    
    /**
     * Requires arguments to be set, as newInstance does; a missing key reads as 0.
     */
    private int getNowPlayingStationId() {
        return this.getArguments().getInt("com.brirevio.now_playing_alarm_station_id");
    }
    
    /**
     * The mask is stored even when the plain text is shown, so the dialog and saveAlarm see it.
     * Before the fragment is attached nothing happens, and the value is not stored either.
     */
    private void updateRepeatDays(int value){
        if(isAdded()){
            repeatDays = value;
            
            //If the settings are enabled, highlight the repeat day range.
            //Otherwise show the plain day list
            if (mEnabledCheckBox.isChecked()) {
                mRepeatTextView.setText(calculateAlarmFrequency(getActivity(), value));
            } else {
                mRepeatTextView.setText(getString(R.string.spannable_days));
            }
        }
    }
    
    /**
     * Takes seconds after midnight shifted back by the raw offset, as saveAlarm stores them, and
     * shows local time, wrapping once into 0..86399. With offset -5 hours, 3600 becomes -14400 and
     * then 72000, shown as 20:00. With +1 hour, 82800 becomes 86400 and then 0, shown as 0:00.
     */
    private void updateAlarmTime(int value){
        TimeZone tz = TimeZone.getDefault();
        
        //Adjust for the timezone
        value += tz.getRawOffset() / 1000;
        
        if (value < 0) {
            value += 86400;
        }
        
        if (value >= 86400) {
            value -= 86400;
        }
        
        //Split the seconds into hours and minutes and set them as the TimePicker value
        mTimePicker.setCurrentHour(value / 3600);
        // Seconds left over past the minute are dropped, so 72030 shows 20:00.
        mTimePicker.setCurrentMinute((value % 3600) / 60);
    }
    
    /**
     * Reads the checkbox, so call it after that state changes. It switches the picker and both
     * rows on or off and swaps the four text views between the enabled and disabled styles.
     */
    private void toggleControlState() {
        boolean on = mEnabledCheckBox.isChecked();
        Context context = getActivity().getApplicationContext();
        
        mRepeatTableRow.setEnabled(on);
        mStationTableRow.setEnabled(on);
        mTimePicker.setEnabled(on);
        
        if (on) {
            mRepeatTitleTextView.setTextAppearance(context, R.style.EnabledMediumTextBold);
            mRepeatTextView.setTextAppearance(context, R.style.EnabledMediumText);
            mStationTitleTextView.setTextAppearance(context, R.style.EnabledMediumTextBold);
            mStationTextView.setTextAppearance(context, R.style.EnabledMediumText);
        } else {
            mRepeatTitleTextView.setTextAppearance(context, R.style.DisabledMediumTextBold);
            mRepeatTextView.setTextAppearance(context, R.style.DisabledMediumText);
            mStationTitleTextView.setTextAppearance(context, R.style.DisabledMediumTextBold);
            mStationTextView.setTextAppearance(context, R.style.DisabledMediumText);
        }
    }

    private void showRepeatDays() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        
        // Pre-check the days already set in the repeat mask
        boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            checked[i] = (repeatDays & AlarmUtils.BINARY_DAYS[i]) != 0;
        }
        
        builder.setMultiChoiceItems(R.array.days_array, checked, new DialogInterface.OnMultiChoiceClickListener() {
            // Marks the list item itself, so getCheckedItemPositions in the Select handler
            // reflects this tap.
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                ((AlertDialog) dialog).getListView().setItemChecked(which, isChecked);
            }
        });
        
        // Add the Select button listener
        builder.setPositiveButton( getString( R.string.select ), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Positions missing from the sparse array, or mapped to false, add nothing to the
                // mask.
                SparseBooleanArray selectedItems = ((AlertDialog) dialog).getListView().getCheckedItemPositions();
                int value = 0;
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.get(selectedItems.keyAt(i))) {
                        // Each checked position p adds 2^p, so positions 0 and 2 give 1 + 4 = 5.
                        // The compound assignment narrows the double back to int.
                        value += Math.pow(2, selectedItems.keyAt(i));
                    }
                }
                
                // Only Select updates the mask; Cancel has no listener and just closes the dialog,
                // so the previous mask stays.
                updateRepeatDays(value);
                dialog.dismiss();
            }
        });
        
        // Add the Cancel button listener
        builder.setNegativeButton( getString( R.string.cancel ), null);
        
        builder.setTitle(R.string.alarm_select_repeat);
        
        builder.create().show();
    }
    
    private void showStationPicker() {
        // Show the popup to select a station for this alarm 
        Intent startIntent = new Intent(getActivity(), PopupActivity.class);
        startIntent.putExtra("com.brirevio.popup_type", 1);
        // The 11 here must match the request-code check in onActivityResult.
        startActivityForResult(startIntent, 11);
    }
    
    private boolean saveAlarm() {
        // Returns false only when the alarm is on and no station is chosen, and in that case
        // nothing is written. When the alarm is off, only the flag is written, so the stored time,
        // mask and station keep their earlier values.
        boolean enabled = mEnabledCheckBox.isChecked();
        Context context = getActivity().getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("sp_alarm_enabled", enabled);
        
        if (enabled) {
            // Do not enable alarm if no station is selected
            if (stationId == -1) {
                this.showSaveError();
                return false;
            }

            //Calculate the time in UTC for storage
            TimeZone tz = TimeZone.getDefault();
            int hrs = mTimePicker.getCurrentHour();
            int mins = mTimePicker.getCurrentMinute();
            // For example, 07:30 with raw offset +2 hours gives 27000 - 7200 = 19800.
            int time = (hrs * 60 * 60) + (mins * 60) - (tz.getRawOffset() / 1000);
            
            editor.putInt("sp_alarm_time", time);
            editor.putInt("sp_alarm_repeat", repeatDays);
            editor.putInt("sp_alarm_station", stationId);
        }
        
        editor.apply();
        // apply updates the in-memory preferences before returning, so values read through them
        // afterwards are the new ones, even while the disk write is still pending.
        AlarmUtils.setNextAlarm(context);
        
        return true;
    }
    
    /**
     * Only informs the user: the OK button has no listener, and the alarm screen stays open.
     */
    private void showSaveError(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        builder.setTitle(R.string.alarm_no_station_title);
        builder.setMessage(R.string.alarm_no_station_message);
        builder.setIcon(R.drawable.dialog_error);
        builder.setNegativeButton(android.R.string.ok, null);
        builder.create().show();
    }
 }
