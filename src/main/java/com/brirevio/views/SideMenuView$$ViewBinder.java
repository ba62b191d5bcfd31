/*
 * Copies SideMenuView's three menu text views into its fields by id during bind and clears them in
 * unbind. Each lookup carries the field name so it can be reported if the view is absent.
 */
package com.brirevio.views;

import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

public class SideMenuView$$ViewBinder<T extends com.brirevio.views.SideMenuView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_menu_log_in, "field 'mLoginTextView'");
    target.mLoginTextView = finder.castView(view, R.id.textview_menu_log_in, "field 'mLoginTextView'");
    view = finder.findRequiredView(source, R.id.textview_menu_alarm_time, "field 'mAlarmTimeTextView'");
    target.mAlarmTimeTextView = finder.castView(view, R.id.textview_menu_alarm_time, "field 'mAlarmTimeTextView'");
    view = finder.findRequiredView(source, R.id.textview_menu_sleep_timer, "field 'mSleepTimerTextView'");
    target.mSleepTimerTextView = finder.castView(view, R.id.textview_menu_sleep_timer, "field 'mSleepTimerTextView'");
  }

  /**
   * Only the three TextView fields are cleared. The sleep timer and the event bus registration are
   * handled by the view itself.
   */
  @Override public void unbind(T target) {
    target.mLoginTextView = null;
    target.mAlarmTimeTextView = null;
    target.mSleepTimerTextView = null;
  }
}
