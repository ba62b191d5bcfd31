/*
 * Connects TrackDetailFragment's six view fields to its layout and clears them again: the album
 * cover, the lyrics and biography text, the credit image and the two link rows. bind looks up each
 * id in source and casts the view to the field's type. unbind nulls the same six fields.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class TrackDetailFragment$$ViewBinder<T extends TrackDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id or a wrong view type throws, and the quoted field name
   * appears in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_track_album, "field 'mAlbumCover'");
    target.mAlbumCover = finder.castView(view, R.id.imageview_track_album, "field 'mAlbumCover'");
    view = finder.findRequiredView(source, R.id.textview_track_lyrics, "field 'mTxtLyrics'");
    target.mTxtLyrics = finder.castView(view, R.id.textview_track_lyrics, "field 'mTxtLyrics'");
    view = finder.findRequiredView(source, R.id.textview_track_biography, "field 'mTxtBiography'");
    target.mTxtBiography = finder.castView(view, R.id.textview_track_biography, "field 'mTxtBiography'");
    view = finder.findRequiredView(source, R.id.imageview_gracenote, "field 'mGracenote'");
    target.mGracenote = finder.castView(view, R.id.imageview_gracenote, "field 'mGracenote'");
    view = finder.findRequiredView(source, R.id.linearlayout_track_fulllyrics, "field 'mFullLyrics'");
    target.mFullLyrics = finder.castView(view, R.id.linearlayout_track_fulllyrics, "field 'mFullLyrics'");
    view = finder.findRequiredView(source, R.id.linearlayout_track_read_more, "field 'mReadMore'");
    target.mReadMore = finder.castView(view, R.id.linearlayout_track_read_more, "field 'mReadMore'");
  }

  /**
   * Must list the same fields as bind; any field left out here would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAlbumCover = null;
    target.mTxtLyrics = null;
    target.mTxtBiography = null;
    target.mGracenote = null;
    target.mFullLyrics = null;
    target.mReadMore = null;
  }
}
