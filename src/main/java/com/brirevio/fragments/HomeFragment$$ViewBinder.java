/*
 * Looks up the four views HomeFragment marks with @Bind inside the source view and assigns them to
 * the target fragment, cast to each field's type. unbind sets the same four fields back to null so
 * the fragment no longer holds its views.
 */
package com.brirevio.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brirevio.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field when the id is not in the source view, so
   * every one of these ids must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_ad_container, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.home_ad_container, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.home_listview_stations, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.home_listview_stations, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.home_swipe_container, "field 'mPullToRefreshContainer'");
    target.mPullToRefreshContainer = finder.castView(view, R.id.home_swipe_container, "field 'mPullToRefreshContainer'");
    view = finder.findRequiredView(source, R.id.home_bottom_ad_container, "field 'mHomeBottomAdContainer'");
    target.mHomeBottomAdContainer = finder.castView(view, R.id.home_bottom_ad_container, "field 'mHomeBottomAdContainer'");
  }

  /**
   * Clears exactly the four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mAdView = null;
    target.mListView = null;
    target.mPullToRefreshContainer = null;
    target.mHomeBottomAdContainer = null;
  }
}
