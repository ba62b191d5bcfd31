/*
 * Wires each @Bind field of NowPlayingFragment to the view with the matching id inside the source
 * that ButterKnife.bind passes in, and unbind sets the same fields back to null. bind runs one
 * find-then-cast pair per field in the order written, so a missing or wrongly typed view stops
 * binding at that field and leaves the later fields unset.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.brirevio.R;

public class NowPlayingFragment$$ViewBinder<T extends NowPlayingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, and the quoted field description
    // goes into the message, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.nowplaying_coverart_overlay, "field 'mNowplayingCoverArtOverlay'");
    // castView converts the found view to the field's declared type; a view of an incompatible
    // class makes it throw instead of assigning.
    target.mNowplayingCoverArtOverlay = finder.castView(view, R.id.nowplaying_coverart_overlay, "field 'mNowplayingCoverArtOverlay'");
    view = finder.findRequiredView(source, R.id.nowplaying_content, "field 'mNowplayingContent'");
    target.mNowplayingContent = finder.castView(view, R.id.nowplaying_content, "field 'mNowplayingContent'");
    view = finder.findRequiredView(source, R.id.nowplaying_coverart, "field 'mNowplayingCoverart'");
    target.mNowplayingCoverart = finder.castView(view, R.id.nowplaying_coverart, "field 'mNowplayingCoverart'");
    view = finder.findRequiredView(source, R.id.buy_google_play, "field 'mBuyGooglePlayView'");
    target.mBuyGooglePlayView = finder.castView(view, R.id.buy_google_play, "field 'mBuyGooglePlayView'");
    view = finder.findRequiredView(source, R.id.nowplaying_title1, "field 'mNowplayingTitle1'");
    target.mNowplayingTitle1 = finder.castView(view, R.id.nowplaying_title1, "field 'mNowplayingTitle1'");
    view = finder.findRequiredView(source, R.id.nowplaying_title2, "field 'mNowplayingTitle2'");
    target.mNowplayingTitle2 = finder.castView(view, R.id.nowplaying_title2, "field 'mNowplayingTitle2'");
    view = finder.findRequiredView(source, R.id.nowplaying_title3, "field 'mNowplayingTitle3'");
    target.mNowplayingTitle3 = finder.castView(view, R.id.nowplaying_title3, "field 'mNowplayingTitle3'");
    view = finder.findRequiredView(source, R.id.favorite_view, "field 'mFavoriteView'");
    // mFavoriteView is declared as a plain View, so the found view is assigned without a cast.
    target.mFavoriteView = view;
    view = finder.findRequiredView(source, R.id.favorite_image, "field 'mFavoriteImage'");
    target.mFavoriteImage = finder.castView(view, R.id.favorite_image, "field 'mFavoriteImage'");
    view = finder.findRequiredView(source, R.id.favorite_text, "field 'mFavoriteText'");
    target.mFavoriteText = finder.castView(view, R.id.favorite_text, "field 'mFavoriteText'");
    view = finder.findRequiredView(source, R.id.bottom_ad_container, "field 'mAdBottomView'");
    target.mAdBottomView = finder.castView(view, R.id.bottom_ad_container, "field 'mAdBottomView'");
  }

  /**
   * Clears every field that bind sets, so the fragment holds no references into a destroyed
   * layout; the fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mNowplayingCoverArtOverlay = null;
    target.mNowplayingContent = null;
    target.mNowplayingCoverart = null;
    target.mBuyGooglePlayView = null;
    target.mNowplayingTitle1 = null;
    target.mNowplayingTitle2 = null;
    target.mNowplayingTitle3 = null;
    target.mFavoriteView = null;
    target.mFavoriteImage = null;
    target.mFavoriteText = null;
    target.mAdBottomView = null;
  }
}
