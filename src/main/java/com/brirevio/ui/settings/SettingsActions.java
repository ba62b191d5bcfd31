/*
 * Operations a settings screen drives: loading and applying a checked state with a Context,
 * applying hour and flag pairs, and saving, resetting or pausing.
 */
package com.brirevio.ui.settings;

import android.content.Context;

import java.util.List;

import kotlin.Pair;

public interface SettingsActions {
    void apply(List<Pair<Integer, Boolean>> hours);

    void applySetting(Context context, boolean isChecked);

    void load(Context context);

    void onPause();

    void reset();

    void save();
}
