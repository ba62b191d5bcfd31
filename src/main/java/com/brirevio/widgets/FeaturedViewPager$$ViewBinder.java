/*
 * Binds FeaturedViewPager's container, pager, page indicator, tab buttons and three underline
 * views by id, and unbind nulls the same ten fields. Each lookup carries the field name for
 * reporting if the view is absent.
 */
package com.brirevio.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

public class FeaturedViewPager$$ViewBinder<T extends com.brirevio.widgets.FeaturedViewPager> implements ButterKnife.ViewBinder<T> {
  /**
   * Container, pager, indicator, button container and buttons are cast to their declared field
   * types.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relativelayout_featured_pager_container, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = finder.castView(view, R.id.relativelayout_featured_pager_container, "field 'mViewPagerContainer'");
    view = finder.findRequiredView(source, R.id.pager_featured, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager_featured, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.indicator_featured, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator_featured, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.linear_layout_button_tabs_container, "field 'mButtonsContainer'");
    target.mButtonsContainer = finder.castView(view, R.id.linear_layout_button_tabs_container, "field 'mButtonsContainer'");
    view = finder.findRequiredView(source, R.id.button_top, "field 'mBtnTop'");
    target.mBtnTop = finder.castView(view, R.id.button_top, "field 'mBtnTop'");
    view = finder.findRequiredView(source, R.id.button_recent, "field 'mBtnRecent'");
    target.mBtnRecent = finder.castView(view, R.id.button_recent, "field 'mBtnRecent'");
    view = finder.findRequiredView(source, R.id.button_favorites, "field 'mBtnFavorites'");
    target.mBtnFavorites = finder.castView(view, R.id.button_favorites, "field 'mBtnFavorites'");
    // The three underline fields are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.blue_line_popular, "field 'mViewPopular'");
    target.mViewPopular = view;
    view = finder.findRequiredView(source, R.id.blue_line_recent, "field 'mViewRecent'");
    target.mViewRecent = view;
    view = finder.findRequiredView(source, R.id.blue_line_favorites, "field 'mViewFavorites'");
    target.mViewFavorites = view;
  }

  /**
   * Clears every field that bind set. The click listeners added by FeaturedViewPager's constructor
   * remain on the buttons.
   */
  @Override public void unbind(T target) {
    target.mViewPagerContainer = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mButtonsContainer = null;
    target.mBtnTop = null;
    target.mBtnRecent = null;
    target.mBtnFavorites = null;
    target.mViewPopular = null;
    target.mViewRecent = null;
    target.mViewFavorites = null;
  }
}
