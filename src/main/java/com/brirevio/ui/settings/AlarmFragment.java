/*
 * The alarm screen, opened with a mode and the screen name (alarm set, or alarm active when it
 * rings): the date, a clock that ticks every second, the alarm's station and its next firing time;
 * while the alarm is active, a snooze button with its countdown and a stop button. AlarmStatusPresenter reads the stored alarm and formats the
 * times; snoozing stops the sound, schedules the alarm again at the snooze end and counts down.
 * Stop leaves the screen the way back does, which dismisses the alarm.
 */
package com.brirevio.ui.settings;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.event.EventBus;
import com.brirevio.event.StopEvent;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AppConstants;
import com.brirevio.util.AlarmScheduler;

public final class AlarmFragment extends BaseFragment implements TimerView {
    public static final Factory factory = new Factory();
    private static final String KEY_MODE = "alarm_mode";
    private static final String KEY_SCREEN = "alarm_screen";

    public AppPreferences sharedPrefsManager;
    public EventBus rxEventBus;
    public RoomRadioDatabase roomRadioDatabase;
    public TimerCallbacks presenter;
    public AnalyticsManager alarmStateStore;
    public AlarmScheduler alarmClockManager;
    public AlarmSoundPlayer alarmBackupSoundPlayerManager;
    private CountDownTimer snoozeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_status;
    }

    @Override
    protected int getActionBarType() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        boolean active = args != null && AppConstants.ScreenNames.SCREEN_REF.getAlarmActiveScreen().equals(args.getString(KEY_SCREEN));
        findCachedView(R.id.snoozeButton).setVisibility(active ? View.VISIBLE : View.GONE);
        findCachedView(R.id.stopButton).setVisibility(active ? View.VISIBLE : View.GONE);
        findCachedView(R.id.snoozeButton).setOnClickListener(v -> presenter.onResume());
        findCachedView(R.id.stopButton).setOnClickListener(v -> requireActivity().onBackPressed());
        // The presenter loads the alarm and shows the date here, then starts the clock.
        presenter.onPause();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        if (snoozeTimer != null) {
            snoozeTimer.cancel();
        }
        // Cancels the clock and lets go of this view.
        presenter.onStart();
        super.onDestroyView();
    }

    private void setText(int viewId, String text) {
        TextView textView = (TextView) findCachedView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /** The alarm has no snooze: the button goes. */
    @Override
    public void showLoading() {
        findCachedView(R.id.snoozeButton).setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        setText(R.id.dateText, title);
    }

    /** The clock, from the presenter's timer thread. */
    @Override
    public void showMessage(String message) {
        View view = getView();
        if (view != null) {
            view.post(() -> setText(R.id.clockText, message));
        }
    }

    /** The snooze countdown text. */
    @Override
    public void showError(String message) {
        setText(R.id.snoozeText, message);
    }

    @Override
    public void showRemaining(long millisUntilFinished) {
        if (snoozeTimer != null) {
            snoozeTimer.cancel();
        }
        String format = getString(R.string.snooze_countdown);
        snoozeTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisLeft) {
                presenter.onTimeUpdated(format, millisLeft);
            }

            @Override
            public void onFinish() {
                setText(R.id.snoozeText, "");
                setEnabled(false);
            }
        }.start();
    }

    /**
     * Snoozing until duration: the station and the backup sound stop, and the alarm fires again then; the snooze state
     * is stored until the alarm fires or is dismissed (AlarmActiveService, AlarmReceiver and MainActivity clear it).
     */
    @Override
    public void showDuration(long duration) {
        sharedPrefsManager.setAlarmIsInSnoozeState(true);
        rxEventBus.post(new StopEvent());
        alarmBackupSoundPlayerManager.stop();
        alarmClockManager.scheduleAlarm(duration);
    }

    /** The alarm's station name and its next firing time. */
    @Override
    public void showTime(String station, String imageUrl, String nextAlarm) {
        setText(R.id.stationText, station);
        setText(R.id.nextAlarmText, nextAlarm);
    }

    /** While a snooze runs, the snooze button is off. */
    @Override
    public void setEnabled(boolean snoozing) {
        findCachedView(R.id.snoozeButton).setEnabled(!snoozing);
    }

    public static final class Factory {
        private Factory() {
        }

        public AlarmFragment newInstance(int mode, String screen) {
            Bundle args = new Bundle();
            args.putInt(KEY_MODE, mode);
            args.putString(KEY_SCREEN, screen);
            AlarmFragment fragment = new AlarmFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
