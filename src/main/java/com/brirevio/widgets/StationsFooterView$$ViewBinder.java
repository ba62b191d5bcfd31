/*
 * Connects the four category containers in a StationsFooterView's inflated layout to its fields,
 * and later releases them. bind() looks up each view by ID and casts it to the field's type.
 * unbind() sets the same fields back to null.
 */
package com.brirevio.widgets;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirevio.R;

public class StationsFooterView$$ViewBinder<T extends com.brirevio.widgets.StationsFooterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the ID is not found, binding stops with an error naming the field in the quoted
    // description.
    view = finder.findRequiredView(source, R.id.localContainer, "field 'mLocalContainer'");
    // Casts to the target field's type, RelativeLayout.
    target.mLocalContainer = finder.castView(view, R.id.localContainer, "field 'mLocalContainer'");
    view = finder.findRequiredView(source, R.id.musicContainer, "field 'mMusicContainer'");
    target.mMusicContainer = finder.castView(view, R.id.musicContainer, "field 'mMusicContainer'");
    view = finder.findRequiredView(source, R.id.sportsContainer, "field 'mSportsContainer'");
    target.mSportsContainer = finder.castView(view, R.id.sportsContainer, "field 'mSportsContainer'");
    view = finder.findRequiredView(source, R.id.newsTalkContainer, "field 'mNewsTalkContainer'");
    target.mNewsTalkContainer = finder.castView(view, R.id.newsTalkContainer, "field 'mNewsTalkContainer'");
  }

  /**
   * Dropping the references lets the target stop holding its child views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mLocalContainer = null;
    target.mMusicContainer = null;
    target.mSportsContainer = null;
    target.mNewsTalkContainer = null;
  }
}
