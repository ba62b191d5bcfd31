/*
 * Binds the sliding tab strip and view pager of a BrowseMusicFragment by id after the parent
 * binder has bound the views it inherits, and nulls both fields on unbind. A missing id makes
 * findRequiredView fail during bind.
 */
package com.brirevio.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.widgets.SlidingTabLayout;

public class BrowseMusicFragment$$ViewBinder<T extends BrowseMusicFragment> extends BrowseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two fields this binder assigned are cleared here; the super call above clears the
    // inherited ones.
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
