/*
 * Static setters that place the presenter and preferences into a ViewMoreFragment's public fields
 * before it is used.
 */
package com.brirevio.stationdetail2;

import com.brirevio.manager.AppPreferences;

public final class ViewMoreInjector {

  public static void injectPresenter(ViewMoreFragment instance, ViewMorePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPrefs(ViewMoreFragment instance, AppPreferences sharedPrefs) {
    instance.sharedPrefsManager = sharedPrefs;
  }

}
