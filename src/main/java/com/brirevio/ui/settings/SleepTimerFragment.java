/*
 * Runs a sleep timer screen: the user picks hours and minutes, and the fragment starts
 * AlarmService as a foreground countdown of that length. It then binds to the service so that
 * onTick and onFinish arrive here, and it switches the screen between the pickers and a countdown
 * label. The fields activity, serviceIntent and serviceBound are shared by the start, stop, bind
 * and unbind paths. onCreate must run first, because it builds the intent that the other paths
 * reuse. onResume rebuilds the running state from AlarmService's static running flag, so a new
 * instance can pick up a countdown that is already in progress.
 */
package com.brirevio.ui.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.base.BaseFragment;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.ui.settings.service.AlarmService;
import com.brirevio.util.AppConstants;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class SleepTimerFragment extends BaseFragment implements AlarmService.AlarmListener {

    /**
     * Shared factory; newInstance builds the fragment with no arguments.
     */
    public static final Factory factory = new Factory();

    //Inject
    public AnalyticsManager analytics;

    /**
     * On connect, the fragment registers itself as the service's listener so that ticks and the
     * finish call reach it; serviceBound follows the live connection.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder is AlarmService's AlarmBinder; any other binder type
            // would throw ClassCastException.
            AlarmService alarmService = ((AlarmService.AlarmBinder) service).getService();
            serviceBound = true;
            alarmService.setListener(SleepTimerFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings_sleep_timer;
    }

    /**
     * Created once in onCreate and reused for start, bind and stop, so all three calls target the
     * same service component.
     */
    private Intent serviceIntent;
    private String countdownText;
    private String startButtonLabel;
    private String stopButtonLabel;
    /**
     * Set by the connection and cleared by stopTimer or a disconnect; onDestroy reads it to choose
     * between stopping and only unbinding.
     */
    private boolean serviceBound;
    /**
     * Captured in onCreate and again when a timer starts, and nulled by stopTimer; unbind and stop
     * do nothing while it is null.
     */
    private Activity activity;
    private TextView countdownView;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private Group pickerGroup;
    private TextView startButton;
    private HashMap<Integer, View> viewCache;

    /**
     * Returns bindService's result, or null when no activity is held; no caller reads the result.
     */
    private Boolean bindTimerService(Intent intent) {
        Activity activity = this.activity;
        return activity != null ? activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) : null;
    }

    private void toggleTimer() {
        // The choice between start and stop relies on the service's static flag, not on
        // serviceBound.
        if (!AlarmService.Companion.isActive()) {
            // Re-fetched because an earlier stopTimer may have nulled it.
            activity = getActivity();
            // Picker values become milliseconds; for example 1 h and 30 min give 3,600,000 +
            // 1,800,000 = 5,400,000 ms, and a missing picker counts as 0.
            long duration = TimeUnit.HOURS.toMillis(hourPicker != null ? hourPicker.getValue() : 0L);
            duration += TimeUnit.MINUTES.toMillis(minutePicker != null ? minutePicker.getValue() : 0L);
            if (serviceIntent != null) {
                // The action and the duration extra go on the same intent that is later passed to
                // bindService.
                serviceIntent.setAction(AppConstants.INSTANCE.getStartForegroundAction());
            }
            if (serviceIntent != null) {
                serviceIntent.putExtra(AppConstants.INSTANCE.getAlarmDurationKey(), duration);
            }
            if (activity != null) {
                // The service is started before binding, so it stays alive after the fragment
                // unbinds until stopService is called.
                activity.startService(serviceIntent);
            }
            bindTimerService(serviceIntent);
            if (startButton != null) {
                startButton.setText(stopButtonLabel);
            }
            if (pickerGroup != null) {
                pickerGroup.setVisibility(View.GONE);
            }
            if (countdownView != null) {
                countdownView.setVisibility(View.VISIBLE);
            }
            // Shows the full duration at once, before the first tick arrives.
            updateCountdownText(duration);
        } else {
            stopTimer();
        }
    }

    /**
     * Splits the milliseconds into h:m:s by subtracting the larger units; for example 5,430,000 ms
     * gives hours 1, minutes 90 − 60 = 30, and seconds 5430 − 1800 − 3600 = 30.
     */
    private void updateCountdownText(long millis) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours));
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
                - TimeUnit.HOURS.toSeconds(hours));
        // getString needs an attached fragment, and ticks can still arrive after detach, so
        // formatting is skipped when there is no context.
        if (getContext() != null) {
            countdownText = getString(R.string.hours_format, hours, minutes, seconds);
            if (countdownView != null) {
                countdownView.setText(countdownText);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // requireContext is safe here because onCreate runs after attach.
        serviceIntent = new Intent(requireContext(), AlarmService.class);
        startButtonLabel = getString(R.string.start_timer_button);
        stopButtonLabel = getString(R.string.stop_timer_button);
        // Binding here lets a countdown already in progress deliver its ticks to this new
        // instance.
        bindTimerService(serviceIntent);
    }

    /**
     * The order matters: unbind and stopService both read activity, so activity may only be nulled
     * after them.
     */
    private void stopTimer() {
        serviceBound = false;
        unbindTimerService();
        if (activity != null) {
            activity.stopService(serviceIntent);
        }
        activity = null;
        if (countdownView != null) {
            countdownView.setVisibility(View.GONE);
        }
        if (pickerGroup != null) {
            pickerGroup.setVisibility(View.VISIBLE);
        }
        if (startButton != null) {
            startButton.setText(startButtonLabel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no live connection it takes the full stop path, which also stops the service; while
        // bound it only unbinds, so a started countdown keeps running.
        if (!serviceBound) stopTimer();
        else unbindTimerService();
    }

    private void unbindTimerService() {
        // unbindService is only attempted while an activity is held.
        if (activity != null) {
            activity.unbindService(serviceConnection);
        }
    }

    @Override
    public void onTick2(long millis) {
        updateCountdownText(millis);
    }

    @Override
    public void onFinish2() {
        stopTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the running state is restored here; when no timer runs, the views keep their
        // current state.
        if (AlarmService.Companion.isActive()) {
            if (countdownView != null) {
                countdownView.setVisibility(View.VISIBLE);
            }
            if (pickerGroup != null) {
                pickerGroup.setVisibility(View.GONE);
            }
            if (startButton != null) {
                startButton.setText(stopButtonLabel);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countdownView = (TextView) view.findViewById(R.id.countdown_timer);
        hourPicker = (NumberPicker) view.findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) view.findViewById(R.id.minute_picker);
        pickerGroup = (Group) view.findViewById(R.id.sleep_timer_picker_group);
        startButton = (TextView) view.findViewById(R.id.start_timer_button);
        if (hourPicker != null) {
            hourPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker picker, int scrollState) {
                    // Reacts only once scrolling settles, not on every value change.
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        Integer hourValue = hourPicker != null ? hourPicker.getValue() : null;
                        TextView hoursTextView = (TextView) findCachedView(ResourceIds.hours_text_view);
                        // The label's width is measured before the plural text changes and applied
                        // again afterwards, so the label keeps the same width.
                        int width = hoursTextView.getMeasuredWidth();
                        TextView hoursText = (TextView) findCachedView(ResourceIds.hours_text_view);
                        if (hoursText != null) {
                            // The hour value is used both to choose the plural form and as its
                            // format argument.
                            hoursText.setText(getResources().getQuantityString(R.plurals.hours,
                                    hourValue != null ? hourValue : 0, hourValue));
                        }
                        TextView resizedHoursText = (TextView) findCachedView(ResourceIds.hours_text_view);
                        resizedHoursText.setWidth(width);
                        // Blocks a 0 h 0 min choice by moving minutes to 1; the minute listener
                        // applies the same rule, so a started duration is at least one minute.
                        if (hourValue != null && hourValue == 0
                                && minutePicker != null && minutePicker.getValue() == 0) {
                            minutePicker.setValue(1);
                        }
                    }
                }
            });
        }
        if (minutePicker != null) {
            minutePicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker picker, int scrollState) {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        Integer minuteValue = minutePicker != null ? minutePicker.getValue() : null;
                        if (minuteValue != null && minuteValue == 0
                                && hourPicker != null && hourPicker.getValue() == 0
                                && minutePicker != null) {
                            minutePicker.setValue(1);
                        }
                    }
                }
            });
        }
        if (startButton != null) {
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTimer();
                }
            });
        }
        setActionBarTitleRes(R.string.sleep_timer);
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Factory {

        private Factory() {}

        public SleepTimerFragment newInstance() {
            return new SleepTimerFragment();
        }
    }

}
