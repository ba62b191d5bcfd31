/*
 * The styleable attribute arrays that the settings views read in their constructors.
 */
package com.brirevio;

public final class StyleableIds {

    public static final int[] settingsCheckbox = R.styleable.SettingsCheckbox;
    public static final int[] settingsDetailedChevron = R.styleable.SettingsDetailedChevron;
}
