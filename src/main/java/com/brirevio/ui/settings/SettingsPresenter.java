/*
 * The settings hub's presenter: the settings operations plus the lookup of the markets near the
 * account's stations, answered through SettingsView2.showDialog.
 */
package com.brirevio.ui.settings;

public interface SettingsPresenter extends SettingsActions {
    void loadMarketsNearMe();
}
