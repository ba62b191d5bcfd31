/*
 * Side menu that shows the login label, an alarm summary and a sleep-timer countdown. While
 * attached it is registered with the default EventBus. Login, logout and deactivation events then
 * rewrite the login label. On attach the label is also set from the current BrooklynService
 * session. The sleep timer updates its text once per second, and finishing or stopping it clears
 * that text.
 */
package com.brirevio.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.LoginEvent;
import com.brirevio.network.brooklyn.events.LogoutEvent;
import com.brirevio.network.brooklyn.events.UserDeactivatedEvent;
import com.brirevio.utilities.AlarmUtils;

import de.greenrobot.event.EventBus;

public class SideMenuView extends ScrollView {
    @Bind(R.id.textview_menu_log_in)
    TextView mLoginTextView;
    @Bind(R.id.textview_menu_alarm_time)
    TextView mAlarmTimeTextView;
    @Bind(R.id.textview_menu_sleep_timer)
    TextView mSleepTimerTextView;
    private CountDownTimer mSleepTimer;

    public SideMenuView(Context context) {
        super(context);
    }

    public SideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration here is paired with unregister in onDetachedFromWindow, so events reach the
        // view only while it is attached.
        EventBus.getDefault().register(this);

        // Events sent while the view was detached were not received, so the label is set again
        // from the session state.
        if (BrooklynService.getInstance().hasSession()) {
            mLoginTextView.setText(R.string.my_account);
        } else {
            mLoginTextView.setText(R.string.log_in);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Nulling the field lets startSleepTimer and stopSleepTimer tell that no countdown is running.
     */
    private void killSleepTimer() {
        if (mSleepTimer != null) {
            mSleepTimer.cancel();
            mSleepTimer = null;
        }
    }

    public void updateAlarm() {
        String alarm = AlarmUtils.getAlarmSummary(getContext());

        mAlarmTimeTextView.setText(alarm);
    }

    /**
     * A running timer is cancelled first, so only one countdown updates the text. Passing 0 clears
     * the display instead. Example: 90000 counts down in 1-second ticks, and the first tick shows
     * "01:30".
     */
    public void startSleepTimer(int millis) {
        if (mSleepTimer != null) {
            mSleepTimer.cancel();
        }

        if (millis == 0) {
            stopSleepTimer();
        } else {
            mSleepTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 5999 ms remaining shows "00:05".
                    long seconds = millisUntilFinished / 1000;
                    mSleepTimerTextView.setText(DateUtils.formatElapsedTime(seconds));
                }

                @Override
                public void onFinish() {
                    stopSleepTimer();
                }
            }.start();
        }
    }

    public void stopSleepTimer() {
        mSleepTimerTextView.setText("");
        killSleepTimer();
    }

    /**
     * EventBus calls these onEvent methods by matching the event's type to the parameter type.
     */
    public void onEvent(LoginEvent event) {
        mLoginTextView.setText(R.string.my_account);
    }

    public void onEvent(LogoutEvent event) {
        mLoginTextView.setText(R.string.log_in);
    }

    public void onEvent(UserDeactivatedEvent event) {
        mLoginTextView.setText(R.string.log_in);
    }
}
