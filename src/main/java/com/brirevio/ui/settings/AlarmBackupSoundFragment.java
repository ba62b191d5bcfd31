/*
 * Picks the alarm's backup sound, the tone that plays when the alarm's station can't. One checkbox
 * row per sound, the current one checked; checking another unchecks the rest and hands the sound's
 * raw resource id and name to the target fragment under the request code it was opened with.
 */
package com.brirevio.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public final class AlarmBackupSoundFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private static final String KEY_SELECTED_ID = "selected_alarm_id";
    private static final String KEY_SELECTED_NAME = "selected_alarm_name";
    /**
     * SOUNDS and SOUND_NAMES are parallel arrays: index i of one goes with index i of the other. A
     * new sound must be added to both at the same position, or onViewCreated reads past the end of
     * SOUND_NAMES.
     */
    private static final int[] SOUNDS = {R.raw.alarm_clock};
    private static final int[] SOUND_NAMES = {R.string.alarm_clock_sound};

    /**
     * Holds the rows of the current view, so onSoundSelected can uncheck every row but the chosen
     * one.
     */
    private final List<CheckBoxSettingView> rows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_backup_sound;
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    /**
     * Falls back to R.raw.alarm_clock when there are no arguments or no KEY_SELECTED_ID entry. A
     * fragment built without newInstance therefore still opens with that sound checked.
     */
    private int getSelectedSound() {
        Bundle args = getArguments();
        return args != null ? args.getInt(KEY_SELECTED_ID, R.raw.alarm_clock) : R.raw.alarm_clock;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitleRes(R.string.backup_sound_title);
        LinearLayout container = (LinearLayout) findCachedView(R.id.soundOptions);
        // The fragment can outlive its view, so rows left from an earlier view are dropped before
        // new ones are built.
        rows.clear();
        for (int i = 0; i < SOUNDS.length; i++) {
            // These per-iteration locals are captured by the listener below, so each row reports
            // its own sound and name.
            int sound = SOUNDS[i];
            String name = getString(SOUND_NAMES[i]);
            CheckBoxSettingView row = new CheckBoxSettingView(requireContext());
            row.setTitle(name);
            row.setChecked(sound == getSelectedSound());
            // Only a row turning checked reports a sound. A row turning unchecked reports nothing.
            row.setOnCheckListener((checkedRow, isChecked) -> {
                if (isChecked) {
                    onSoundSelected(checkedRow, sound, name);
                }
            });
            rows.add(row);
            container.addView(row);
        }
    }

    private void onSoundSelected(CheckBoxSettingView selected, int sound, String name) {
        for (CheckBoxSettingView row : rows) {
            if (row != selected) {
                row.setChecked(false);
            }
        }
        // With no target fragment, a selection only updates the checkboxes and nothing is handed
        // back. With one, its onActivityResult is called directly, at the moment of checking.
        Fragment target = getTargetFragment();
        if (target != null) {
            Intent data = new Intent().putExtra(KEY_SELECTED_ID, sound).putExtra(KEY_SELECTED_NAME, name);
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The receiving fragment reads the result extras with these getters, so both sides use the
         * same keys.
         */
        public String getSelectedAlarmIdKey() {
            return KEY_SELECTED_ID;
        }

        public String getSelectedAlarmNameKey() {
            return KEY_SELECTED_NAME;
        }

        /**
         * The sound goes under KEY_SELECTED_ID, the key getSelectedSound reads to decide which row
         * starts checked.
         */
        public AlarmBackupSoundFragment newInstance(int selectedSound) {
            Bundle args = new Bundle();
            args.putInt(KEY_SELECTED_ID, selectedSound);
            AlarmBackupSoundFragment fragment = new AlarmBackupSoundFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
