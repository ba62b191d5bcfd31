/*
 * Binds ArticleDetailFragment's ad view: bind looks up the required view with id web_ad_container
 * in the source, casts it and assigns it to mAdView, failing when that view is missing; unbind
 * clears the field.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brirevio.R;

public class ArticleDetailFragment$$ViewBinder<T extends com.brirevio.fragments.ArticleDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_ad_container, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.web_ad_container, "field 'mAdView'");
  }

  @Override
  public void unbind(final T target) {
    target.mAdView = null;
  }
}
