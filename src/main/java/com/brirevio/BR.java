/*
 * Data-binding property ids. notifyPropertyChanged(id) on an observable tells the bound views which
 * property changed; _all (0) means every property. The ids of LivePlayerViewModel.PlayerViewState
 * take the numbers the bindings already observe for it (ChromecastBinding: 34-37, 45-47, 55, 62);
 * the others take numbers no binding uses yet.
 */
package com.brirevio;

public class BR {
  public static final int _all = 0;

  public static final int likeColor = 34;

  public static final int likeEnabled = 35;

  public static final int likeSelected = 36;

  public static final int controlsVisible = 37;

  public static final int controlsEnabled = 48;

  public static final int thumbsDownSelected = 45;

  public static final int thumbsDownEnabled = 46;

  public static final int positionIndicator = 47;

  public static final int progressVisibility = 55;

  public static final int positionIndicatorValue = 68;

  public static final int artwork = 62;

  public static final int statusVisibility = 70;
}
