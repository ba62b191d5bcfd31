/*
 * Shows and edits one alarm through hour, minute and AM/PM pickers, seven weekday toggles, snooze,
 * station and backup-sound rows, and a master switch. onViewCreated sets up the pickers and
 * attaches a listener to each control; each listener forwards through a static method to a private
 * handler, and most handlers make a single AlarmEditContract call. The public show methods, implemented
 * for AlarmEditView, fill the views, with showItem loading a whole RoomAlarmEntity. Picker
 * choices are kept in the hour, minute and isPm fields and sent together on each change. Views
 * come from a per-fragment cache that onDestroyView empties, and results from pickers opened
 * through the router return in onActivityResult.
 */
package com.brirevio.ui.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import com.brirevio.R;
import com.brirevio.BrirevioApplication;
import com.brirevio.ResourceIds;
import com.brirevio.base.BaseFragment;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.repository.room.entity.WeekDay;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.AppConstants;
import com.brirevio.util.AppHelper;
import com.brirevio.v.analytics.properties.AlarmEnabledProperty;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Alarm settings screen.
 */
public final class AlarmSettingsFragment extends BaseFragment implements AlarmEditView {
    /**
     * Single companion instance: newInstance creates the fragment and getDefaultStationName
     * forwards to the static getter.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Labels for the AM/PM picker, which shows index 0 and 1. The picker listener and showItem
     * both treat index 0 as the isPm flag being true.
     */
    private static final String[] amPmValues = {"AM", "PM"};
    private static final float disabledAlpha = 0.3F;
    private static final float enabledAlpha = 1.0F;
    private static final String defaultStationName = "Default";
    /**
     * Maps a view id to the view found under getView(). findCachedView fills it lazily and
     * onDestroyView empties it, so views from a destroyed hierarchy are not reused.
     */
    private HashMap viewCache;
    /**
     * These public dependencies must be assigned before the lifecycle callbacks run. Each use
     * throws an uninitialized-property exception while one is still null.
     */
    public AppPreferences sharedPrefsManager;
    public AlarmEditContract alarmPresenter;
    public AlarmScheduler alarmClockManager;
    public RoomRadioDatabase radioDatabase;
    /**
     * True when the AM/PM picker is on index 0. Both the picker listener and showItem set it, the
     * latter from alarm.isAM().
     */
    private boolean isPm;
    /**
     * Hour and minute last taken from the pickers or from showItem; every picker change sends them
     * with isPm.
     */
    private int hour;
    private int minute;

    public static final String[] getAmPmValues() {
        return amPmValues;
    }

    public static final String getDefaultStationName() {
        return defaultStationName;
    }

    /**
     * Throws an uninitialized-property exception rather than returning null; the picker listeners
     * reach the presenter through this getter.
     */
    public final AlarmEditContract getAlarmPresenter() {
        AlarmEditContract presenter = this.alarmPresenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        return presenter;
    }

    protected int getLayoutId() {
        return R.layout.fragment_alarm;
    }

    protected int getActionBarType() {
        return 7;
    }

    /**
     * Looks up a view by id under the current root view and remembers it. Without a root view it
     * returns null and caches nothing. A lookup that finds nothing stores null, which the next
     * call treats as a miss and retries.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    /**
     * The static forwarders from here down let the anonymous listeners reach private handlers and
     * fields. The switch and day toggles pass their new checked state along.
     */
    public static final void onAlarmSwitchToggled(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.applyAlarmEnabled(enabled);
    }

    public static final void onSnoozeRowClicked(AlarmSettingsFragment fragment) {
        fragment.onSnoozeRequested();
    }

    /**
     * Wired to the backup sound row's click listener.
     */
    public static final void onPresenterActionOne(AlarmSettingsFragment fragment) {
        fragment.requestAlarmTimeUpdate();
    }

    public static final void onDismissRowClicked(AlarmSettingsFragment fragment) {
        fragment.onDismissRequested();
    }

    public static final void onDayToggledMonday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setMondayEnabled(enabled);
    }

    public static final void onDayToggledTuesday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setTuesdayEnabled(enabled);
    }

    public static final void onDayToggledWednesday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setWednesdayEnabled(enabled);
    }

    public static final void onDayToggledThursday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setThursdayEnabled(enabled);
    }

    public static final void onDayToggledFriday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setFridayEnabled(enabled);
    }

    public static final void onDayToggledSaturday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setSaturdayEnabled(enabled);
    }

    public static final void onDayToggledSunday(AlarmSettingsFragment fragment, boolean enabled) {
        fragment.setSundayEnabled(enabled);
    }

    /**
     * Wired to the station row's click listener.
     */
    public static final void onSoundRowClicked(AlarmSettingsFragment fragment) {
        fragment.onSaveRequested();
    }

    /**
     * Static field accessors used by the picker listeners to read and write the current time.
     */
    public static final int getHour(AlarmSettingsFragment fragment) {
        return fragment.hour;
    }

    public static final void setHour(AlarmSettingsFragment fragment, int value) {
        fragment.hour = value;
    }

    public static final int getMinute(AlarmSettingsFragment fragment) {
        return fragment.minute;
    }

    public static final void setMinute(AlarmSettingsFragment fragment, int value) {
        fragment.minute = value;
    }

    public static final boolean isPm(AlarmSettingsFragment fragment) {
        return fragment.isPm;
    }

    public static final void setPm(AlarmSettingsFragment fragment, boolean value) {
        fragment.isPm = value;
    }

    /**
     * Runs on a click of the backup sound row and only calls the presenter's hideLoading; it reads
     * nothing from the views.
     */
    private final void requestAlarmTimeUpdate() {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.hideLoading();
    }

    /**
     * Applies the master switch. It fades the content to alpha 1.0 or 0.3, sets every descendant
     * enabled or disabled, stores the flag in preferences and tracks it as an analytics property.
     * The recursive step throws if the content view is absent, so this must run only while the
     * view hierarchy exists.
     */
    private final void applyAlarmEnabled(boolean enabled) {
        LinearLayout contentView = (LinearLayout) this.findCachedView(ResourceIds.contentView);
        if (contentView != null) {
            contentView.setAlpha(enabled ? enabledAlpha : disabledAlpha);
        }

        LinearLayout content = (LinearLayout) this.findCachedView(ResourceIds.contentView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "content_view");
        this.setChildrenEnabled((ViewGroup) content, enabled);
        if (this.sharedPrefsManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsManager");
        }

        // Persisted here so onResume can restore the switch from preferences.
        this.sharedPrefsManager.setIsAlarmEnabled(enabled);
        // Analytics is skipped when the fragment has no activity; the cast throws if the
        // application is not a BrirevioApplication.
        Activity activity = this.getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                BrirevioApplication brirevioApplication = (BrirevioApplication) application;
                AnalyticsManager.Companion.getInstance(brirevioApplication).trackPropertyEvent(new AlarmEnabledProperty(enabled));
            }
        }
    }

    /**
     * Runs on a click of the station row and calls the presenter's showLoading.
     */
    private final void onSaveRequested() {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showLoading();
    }

    /**
     * Runs on a click of the snooze row and calls the presenter's showEmpty.
     */
    private final void onSnoozeRequested() {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showEmpty();
    }

    /**
     * Runs on a click of the set-alarm button. It calls the presenter's refresh, then tracks the
     * same property applyAlarmEnabled sends for true.
     */
    private final void onDismissRequested() {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.refresh();
        Activity activity = this.getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                BrirevioApplication brirevioApplication = (BrirevioApplication) application;
                AnalyticsManager.Companion.getInstance(brirevioApplication).trackPropertyEvent(new AlarmEnabledProperty(true));
            }
        }
    }

    /**
     * Each day handler reports its day and new state to the presenter, then sets the toggle to
     * that state. From the toggle's own listener the toggle already holds that state, so
     * setChecked does not notify again and no loop forms.
     */
    private final void setMondayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_MONDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.mondayToggle), enabled);
    }

    private final void setTuesdayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_TUESDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.tuesdayToggle), enabled);
    }

    private final void setWednesdayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_WEDNESDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.wednesdayToggle), enabled);
    }

    private final void setThursdayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_THURSDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.thursdayToggle), enabled);
    }

    private final void setFridayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_FRIDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.fridayToggle), enabled);
    }

    private final void setSaturdayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_SATURDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.saturdayToggle), enabled);
    }

    private final void setSundayEnabled(boolean enabled) {
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showSubscription(WeekDay.DAY_SUNDAY, enabled);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.sundayToggle), enabled);
    }

    /**
     * Shows the chosen backup sound's name on its row; does nothing when the row is absent.
     */
    private final void showSoundName(String soundName) {
        SettingsDetailedChevron chevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.backupSoundChevron);
        if (chevron != null) {
            chevron.setDetailText(soundName);
        }
    }

    /**
     * Null-tolerant setChecked, since findCachedView can return null.
     */
    private final void setToggleChecked(ToggleButton button, boolean checked) {
        if (button != null) {
            button.setChecked(checked);
        }
    }

    /**
     * Depth-first walk that sets enabled on every descendant but not on the group passed in. For
     * content > row > switch, both the row and the switch change.
     */
    private final void setChildrenEnabled(ViewGroup group, boolean enabled) {
        int childCount = group.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = group.getChildAt(index);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(child, "child");
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                this.setChildrenEnabled((ViewGroup) child, enabled);
            }
        }

    }

    /**
     * Configures the three pickers and attaches their change listeners. Limiting the AM/PM picker
     * to 0..1 with amPmValues as labels keeps newVal a valid index into that array. The minute
     * picker pads its values with AlarmTimeFormatter; the hour and minute ranges are not set here.
     */
    private final void setupNumberPickers() {
        NumberPicker amPmPicker = (NumberPicker) this.findCachedView(ResourceIds.amPmPicker);
        if (amPmPicker != null) {
            amPmPicker.setMinValue(0);
        }

        NumberPicker picker = (NumberPicker) this.findCachedView(ResourceIds.amPmPicker);
        if (picker != null) {
            picker.setMaxValue(amPmValues.length - 1);
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.amPmPicker);
        if (picker != null) {
            picker.setDisplayedValues(amPmValues);
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.minutePicker);
        if (picker != null) {
            picker.setFormatter((NumberPicker.Formatter) AlarmTimeFormatter.INSTANCE);
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.amPmPicker);
        if (picker != null) {
            picker.setOnValueChangedListener((NumberPicker.OnValueChangeListener) (new NumberPicker.OnValueChangeListener() {
                public final void onValueChange(NumberPicker changedPicker, int oldVal, int newVal) {
                    // Compares labels ignoring case, so the flag becomes true exactly when index 0
                    // is picked. Like the other two listeners, it then sends the full hour, minute
                    // and flag triple to showProgress.
                    boolean selectedFirst = StringsKt.equals(AlarmSettingsFragment.getAmPmValues()[newVal], AlarmSettingsFragment.getAmPmValues()[0], true);
                    AlarmSettingsFragment.setPm(AlarmSettingsFragment.this, selectedFirst);
                    AlarmSettingsFragment.this.getAlarmPresenter().showProgress(AlarmSettingsFragment.getHour(AlarmSettingsFragment.this), AlarmSettingsFragment.getMinute(AlarmSettingsFragment.this), AlarmSettingsFragment.isPm(AlarmSettingsFragment.this));
                }
            }));
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.hourPicker);
        if (picker != null) {
            picker.setOnValueChangedListener((NumberPicker.OnValueChangeListener) (new NumberPicker.OnValueChangeListener() {
                public final void onValueChange(NumberPicker changedPicker, int oldVal, int newVal) {
                    AlarmSettingsFragment fragment = AlarmSettingsFragment.this;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(changedPicker, "picker");
                    // Reads the picker's current value instead of newVal; both hold the value just
                    // selected.
                    AlarmSettingsFragment.setHour(fragment, changedPicker.getValue());
                    AlarmSettingsFragment.this.getAlarmPresenter().showProgress(AlarmSettingsFragment.getHour(AlarmSettingsFragment.this), AlarmSettingsFragment.getMinute(AlarmSettingsFragment.this), AlarmSettingsFragment.isPm(AlarmSettingsFragment.this));
                }
            }));
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.minutePicker);
        if (picker != null) {
            picker.setOnValueChangedListener((NumberPicker.OnValueChangeListener) (new NumberPicker.OnValueChangeListener() {
                public final void onValueChange(NumberPicker changedPicker, int oldVal, int newVal) {
                    AlarmSettingsFragment fragment = AlarmSettingsFragment.this;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(changedPicker, "picker");
                    AlarmSettingsFragment.setMinute(fragment, changedPicker.getValue());
                    AlarmSettingsFragment.this.getAlarmPresenter().showProgress(AlarmSettingsFragment.getHour(AlarmSettingsFragment.this), AlarmSettingsFragment.getMinute(AlarmSettingsFragment.this), AlarmSettingsFragment.isPm(AlarmSettingsFragment.this));
                }
            }));
        }
    }

    /**
     * Clears all seven toggles first so that days missing from the list end unchecked, then checks
     * each day present. The toggles have listeners from onViewCreated, so every toggle whose state
     * actually changes here also calls showSubscription. Numbers outside 1..7 are ignored,
     * duplicates are harmless and an empty list leaves every day off.
     */
    private final void updateDayToggles(List<? extends WeekDay> days) {
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.mondayToggle), false);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.tuesdayToggle), false);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.wednesdayToggle), false);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.thursdayToggle), false);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.fridayToggle), false);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.saturdayToggle), false);
        this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.sundayToggle), false);
        Iterator<? extends WeekDay> iterator = days.iterator();

        while (iterator.hasNext()) {
            int day = iterator.next().getDay();
            // Day numbers follow Calendar: 1 is Sunday, 7 is Saturday
            switch (day) {
                case 1:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.sundayToggle), true);
                    break;
                case 2:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.mondayToggle), true);
                    break;
                case 3:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.tuesdayToggle), true);
                    break;
                case 4:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.wednesdayToggle), true);
                    break;
                case 5:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.thursdayToggle), true);
                    break;
                case 6:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.fridayToggle), true);
                    break;
                case 7:
                    this.setToggleChecked((ToggleButton) this.findCachedView(ResourceIds.saturdayToggle), true);
            }
        }

    }

    /**
     * Opens the warning screen through the router with this fragment as the result target.
     */
    public void showWarning(int requestCode) {
        this.getRouter().showSettingsPageForResult(this.getActivity(), requestCode, this);
    }

    /**
     * Opens the market picker the same way.
     */
    public void showMarket(int requestCode) {
        this.getRouter().showTargetedPage(this.getActivity(), requestCode, this);
    }

    /**
     * Shows the snooze setting on its row. 0 uses the snooze_off string, and any other value uses
     * the minutes plural: 5 picks the plural form for 5 and fills in 5. Nothing changes when the
     * row is absent.
     */
    public void showCount(int snoozeTime) {
        String detailText;
        if (snoozeTime == 0) {
            SettingsDetailedChevron snoozeChevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.snoozeChevron);
            if (snoozeChevron != null) {
                detailText = this.getString(R.string.snooze_off);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(detailText, "getString(R.string.snooze_off)");
                snoozeChevron.setDetailText(detailText);
            }
        } else {
            SettingsDetailedChevron snoozeChevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.snoozeChevron);
            if (snoozeChevron != null) {
                detailText = this.getResources().getQuantityString(R.plurals.minutes, snoozeTime, new Object[]{snoozeTime});
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(detailText, "resources.getQuantityStr…, snoozeTime, snoozeTime)");
                snoozeChevron.setDetailText(detailText);
            }
        }

    }

    /**
     * Stores the station id in preferences, then opens the station picker with this fragment as
     * the result target.
     */
    public void showStatus(int selected) {
        if (this.sharedPrefsManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsManager");
        }

        this.sharedPrefsManager.setAlarmSelectedStationId(selected);
        this.getRouter().showPageForResult(this.getActivity(), this);
    }

    /**
     * Fills every control from one stored alarm, after first syncing the time fields with the
     * presenter through showProgress.
     */
    public void showItem(RoomAlarmEntity alarm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alarm, "alarm");
        Calendar calendar = Calendar.getInstance();
        // A stored hour of 0 falls back to Calendar.HOUR, the 12-hour field 0..11. At 3:40 PM this
        // gives 3, but at noon or midnight it gives 0 again.
        this.hour = alarm.getHour() == 0 ? calendar.get(10) : alarm.getHour();
        this.minute = alarm.getMinute();
        // Copies isAM() into the flag that the AM/PM listener sets true for index 0, so both paths
        // use one meaning.
        this.isPm = alarm.isAM();
        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showProgress(this.hour, this.minute, this.isPm);
        NumberPicker picker = (NumberPicker) this.findCachedView(ResourceIds.hourPicker);
        if (picker != null) {
            picker.setValue(this.hour);
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.minutePicker);
        if (picker != null) {
            picker.setValue(this.minute);
        }

        picker = (NumberPicker) this.findCachedView(ResourceIds.amPmPicker);
        if (picker != null) {
            // A true flag selects index 0 and a false one index 1, the same mapping the picker
            // listener reads back.
            picker.setValue(!this.isPm ? 1 : 0);
        }

        // The stored day list is parsed into day numbers that drive the toggles.
        this.updateDayToggles(RoomAlarmEntity.Companion.parseDaysList(alarm.getDaysList()));
        this.showCount(alarm.getSnoozeInMinutes());
        SettingsDetailedChevron chevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.stationChevron);
        if (chevron != null) {
            chevron.setDetailText(alarm.getStationName());
        }

        chevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.backupSoundChevron);
        if (chevron != null) {
            chevron.setDetailText(alarm.getBackupSoundName());
        }

    }

    /**
     * Handles a saved alarm. It schedules the alarm by id, shows a success toast, adds a second
     * toast when alarmName is empty, resets the stored snooze count to 0 and opens station search.
     * A null alarmName throws before anything is scheduled.
     */
    public void showDetail(long alarmId, String alarmName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alarmName, "alarmName");
        if (this.alarmClockManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmClockManager");
        }

        this.alarmClockManager.scheduleAlarm(alarmId);
        AppHelper appHelper = AppHelper.INSTANCE;
        appHelper.showStringResource(this.getContext(), R.string.alarm_successfully_set_toast, false, false);
        CharSequence nameText = (CharSequence) alarmName;
        if (nameText.length() == 0) {
            appHelper.showStringResource(this.getContext(), R.string.backup_sound_toast, false, false);
        }

        if (this.sharedPrefsManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsManager");
        }

        // The stored snooze count is reset to 0 on every call.
        this.sharedPrefsManager.setSnoozeCount(0);
        this.getRouter().showSourcePage(this.getActivity(), AppConstants.ModeValues.MODE_REF.getZeroMode(), AppConstants.ScreenNames.SCREEN_REF.getAlarmSetScreen());
    }

    /**
     * The set-alarm button is enabled only when the master switch exists, is checked and enabled
     * is true. In every other case, including a missing switch, it is disabled. Nothing happens
     * when the button itself is absent.
     */
    public void showToggle(boolean enabled) {
        TextView setAlarmView = (TextView) this.findCachedView(ResourceIds.setAlarmButton);
        if (setAlarmView != null) {
            SwitchCompat alarmSwitch = (SwitchCompat) this.findCachedView(ResourceIds.alarmSwitch);
            if (alarmSwitch != null && alarmSwitch.isChecked() && enabled) {
                setAlarmView.setEnabled(true);
                return;
            }

            setAlarmView.setEnabled(false);
        }

    }

    /**
     * Empties the view cache; it must run whenever the view hierarchy goes away, so that
     * findCachedView looks up fresh views.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Routes picker results by request code: snooze time, backup sound or station. Each branch
     * ignores a null data intent. An intent without the int extra yields that branch's default
     * instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Integer snoozeExtra;
        if (requestCode == AppConstants.HttpStatusCodes.STATUS_CODES_REF.getBadRequestCode()) {
            // A missing snooze_time extra gives -1, which is still passed to showTitle.
            snoozeExtra = data != null ? data.getIntExtra("snooze_time", -1) : null;
            if (snoozeExtra != null) {
                int snoozeTime = snoozeExtra;
                if (this.alarmPresenter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
                }

                this.alarmPresenter.showTitle(snoozeTime);
            }
        } else {
            Integer stateUrl;
            if (requestCode == AppConstants.HttpStatusCodes.STATUS_CODES_REF.getUnauthorizedCode()) {
                // The sound id defaults to R.raw.alarm_clock when the extra is missing.
                stateUrl = data != null ? data.getIntExtra(AlarmBackupSoundFragment.Companion.getSelectedAlarmIdKey(), R.raw.alarm_clock) : null;
                String backupSoundName = data != null ? data.getStringExtra(AlarmBackupSoundFragment.Companion.getSelectedAlarmNameKey()) : null;
                // A null or empty name is replaced by defaultStationName, so the row is never left
                // blank.
                if (TextUtils.isEmpty((CharSequence) backupSoundName)) {
                    backupSoundName = defaultStationName;
                }

                if (stateUrl != null) {
                    int soundId = stateUrl;
                    if (backupSoundName != null) {
                        if (this.alarmPresenter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
                        }

                        this.alarmPresenter.showMessage(backupSoundName, soundId);
                        this.showSoundName(backupSoundName);
                    }
                }
            } else if (requestCode == AppConstants.HttpStatusCodes.STATUS_CODES_REF.getForbiddenCode()) {
                // The station id defaults to -1. The string extras may be null and go to
                // showAccountInfo as they are, while the station row updates only when a name came
                // back.
                stateUrl = data != null ? data.getIntExtra("selected_station_id", -1) : null;
                String selectedStationName = data != null ? data.getStringExtra("selected_station_name") : null;
                String selectedStationUrl = data != null ? data.getStringExtra("selected_station_url") : null;
                String selectedStationGenre = data != null ? data.getStringExtra("selected_station_genre") : null;
                String selectedStationMarket = data != null ? data.getStringExtra("selected_station_market") : null;
                String selectedStationCategory = data != null ? data.getStringExtra("selected_station_category") : null;
                if (stateUrl != null) {
                    int selectedStationId = stateUrl;
                    if (this.alarmPresenter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
                    }

                    this.alarmPresenter.showAccountInfo(selectedStationId, selectedStationName, selectedStationUrl, selectedStationGenre, selectedStationMarket, selectedStationCategory);
                    if (selectedStationName != null) {
                        SettingsDetailedChevron stationChevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.stationChevron);
                        if (stationChevron != null) {
                            stationChevron.setDetailText(selectedStationName);
                        }
                    }
                }
            }
        }

    }

    /**
     * Clears the cache after the view is torn down, so later lookups don't return views of the old
     * hierarchy.
     */
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Restores the switch from preferences each time the screen resumes. setChecked notifies the
     * listener only when the state changes; applyAlarmEnabled then runs again, rewriting
     * preferences and tracking analytics. If the state already matches, the content alpha and
     * enabled state stay as they are.
     */
    public void onResume() {
        super.onResume();
        SwitchCompat alarmSwitch = (SwitchCompat) this.findCachedView(ResourceIds.alarmSwitch);
        if (alarmSwitch != null) {
            if (this.sharedPrefsManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPrefsManager");
            }

            alarmSwitch.setChecked(this.sharedPrefsManager.isAlarmEnabled());
        }

    }

    /**
     * Sets the title, configures the pickers and attaches a listener to each control. The
     * presenter's showError is called last, after every listener is in place, so any toggle
     * changes made afterwards reach the presenter through them.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setActionBarTitleRes(R.string.alarm_toolbar_title);
        this.setupNumberPickers();
        SwitchCompat alarmSwitch = (SwitchCompat) this.findCachedView(ResourceIds.alarmSwitch);
        if (alarmSwitch != null) {
            alarmSwitch.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onAlarmSwitchToggled(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        SettingsDetailedChevron chevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.snoozeChevron);
        if (chevron != null) {
            chevron.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View clicked) {
                    AlarmSettingsFragment.onSnoozeRowClicked(AlarmSettingsFragment.this);
                }
            }));
        }

        chevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.backupSoundChevron);
        if (chevron != null) {
            chevron.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View clicked) {
                    AlarmSettingsFragment.onPresenterActionOne(AlarmSettingsFragment.this);
                }
            }));
        }

        TextView setAlarmView = (TextView) this.findCachedView(ResourceIds.setAlarmButton);
        if (setAlarmView != null) {
            setAlarmView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View clicked) {
                    AlarmSettingsFragment.onDismissRowClicked(AlarmSettingsFragment.this);
                }
            }));
        }

        ToggleButton dayToggle = (ToggleButton) this.findCachedView(ResourceIds.mondayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledMonday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        dayToggle = (ToggleButton) this.findCachedView(ResourceIds.tuesdayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledTuesday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        dayToggle = (ToggleButton) this.findCachedView(ResourceIds.wednesdayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledWednesday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        dayToggle = (ToggleButton) this.findCachedView(ResourceIds.thursdayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledThursday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        dayToggle = (ToggleButton) this.findCachedView(ResourceIds.fridayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledFriday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        dayToggle = (ToggleButton) this.findCachedView(ResourceIds.saturdayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledSaturday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        dayToggle = (ToggleButton) this.findCachedView(ResourceIds.sundayToggle);
        if (dayToggle != null) {
            dayToggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) (new android.widget.CompoundButton.OnCheckedChangeListener() {
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmSettingsFragment.onDayToggledSunday(AlarmSettingsFragment.this, isChecked);
                }
            }));
        }

        chevron = (SettingsDetailedChevron) this.findCachedView(ResourceIds.stationChevron);
        if (chevron != null) {
            chevron.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View clicked) {
                    AlarmSettingsFragment.onSoundRowClicked(AlarmSettingsFragment.this);
                }
            }));
        }

        if (this.alarmPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alarmPresenter");
        }

        this.alarmPresenter.showError();
    }

    /**
     * newInstance returns a bare fragment and sets none of the public dependencies.
     */
    public static final class Companion {
        public final String getDefaultStationName() {
            return AlarmSettingsFragment.getDefaultStationName();
        }

        public final AlarmSettingsFragment newInstance() {
            return new AlarmSettingsFragment();
        }

        private Companion() {
        }

        /**
         * Public constructor taking the marker, used for the static companion field; it delegates
         * to the private one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
