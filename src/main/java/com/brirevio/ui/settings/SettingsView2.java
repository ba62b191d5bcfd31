/*
 * Callbacks a settings screen exposes for progress, loading, save confirmation, dialogs and
 * integer-to-flag setting pairs.
 */
package com.brirevio.ui.settings;

import java.util.List;

import kotlin.Pair;

public interface SettingsView2 {
  void showProgress();

  void hideProgress();

  void onSettingsSaved();

  void showSettings(List<Pair<Integer, Boolean>> settings);

  void setLoading(boolean loading);

  void showDialog(String title, String msg);
}
