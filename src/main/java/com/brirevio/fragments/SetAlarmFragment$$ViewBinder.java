/*
 * Connects the alarm screen's widgets to the fragment's fields and disconnects them again. bind
 * looks up each view by its resource id in the given source and casts it to the field's widget
 * type. It stores each result directly in the target's package-private fields, and unbind sets the
 * same ten fields back to null. bind has to run before the fragment touches any of these fields,
 * and after unbind they must not be used until bind runs again.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.brirevio.R;

public class SetAlarmFragment$$ViewBinder<T extends SetAlarmFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * instead of leaving a null field. The quoted field name is the text used in that failure
   * message, and the reused view local only carries each lookup into its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.button_save_alarm, "field 'mSaveButton'");
    target.mSaveButton = (Button) finder.castView(view, R.id.button_save_alarm, "field 'mSaveButton'");
    view = (View) finder.findRequiredView(source, R.id.checkbox_alarm_enable, "field 'mEnabledCheckBox'");
    target.mEnabledCheckBox = (CheckBox) finder.castView(view, R.id.checkbox_alarm_enable, "field 'mEnabledCheckBox'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_alarm_enable, "field 'mEnableLinearLayout'");
    target.mEnableLinearLayout = (LinearLayout) finder.castView(view, R.id.linearlayout_alarm_enable, "field 'mEnableLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.textview_alarm_repeat_title, "field 'mRepeatTitleTextView'");
    target.mRepeatTitleTextView = (TextView) finder.castView(view, R.id.textview_alarm_repeat_title, "field 'mRepeatTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.textview_alarm_repeat, "field 'mRepeatTextView'");
    target.mRepeatTextView = (TextView) finder.castView(view, R.id.textview_alarm_repeat, "field 'mRepeatTextView'");
    view = (View) finder.findRequiredView(source, R.id.textview_alarm_station_title, "field 'mStationTitleTextView'");
    target.mStationTitleTextView = (TextView) finder.castView(view, R.id.textview_alarm_station_title, "field 'mStationTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.tablerow_alarm_repeat, "field 'mRepeatTableRow'");
    target.mRepeatTableRow = (TableRow) finder.castView(view, R.id.tablerow_alarm_repeat, "field 'mRepeatTableRow'");
    view = (View) finder.findRequiredView(source, R.id.tablerow_alarm_station, "field 'mStationTableRow'");
    target.mStationTableRow = (TableRow) finder.castView(view, R.id.tablerow_alarm_station, "field 'mStationTableRow'");
    view = (View) finder.findRequiredView(source, R.id.textview_alarm_station, "field 'mStationTextView'");
    target.mStationTextView = (TextView) finder.castView(view, R.id.textview_alarm_station, "field 'mStationTextView'");
    view = (View) finder.findRequiredView(source, R.id.timepicker_alarm, "field 'mTimePicker'");
    target.mTimePicker = (TimePicker) finder.castView(view, R.id.timepicker_alarm, "field 'mTimePicker'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to the views of a layout
   * that has been torn down.
   */
  @Override public void unbind(T target) {
    target.mSaveButton = null;
    target.mEnabledCheckBox = null;
    target.mEnableLinearLayout = null;
    target.mRepeatTitleTextView = null;
    target.mRepeatTextView = null;
    target.mStationTitleTextView = null;
    target.mRepeatTableRow = null;
    target.mStationTableRow = null;
    target.mStationTextView = null;
    target.mTimePicker = null;
  }
}
