/*
 * Fills a PlaylistFragment.ViewHolder's four row views (cover art, title, artist, now-playing
 * marker) from a row view. The ViewHolder constructor invokes this through ButterKnife.bind.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class PlaylistFragment$ViewHolder$$ViewBinder<T extends PlaylistFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if any of the four ids is missing from the playlist_item layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playlist_item_coverart, "field 'image'");
    target.image = finder.castView(view, R.id.playlist_item_coverart, "field 'image'");
    view = finder.findRequiredView(source, R.id.playlist_item_title, "field 'title'");
    target.title = finder.castView(view, R.id.playlist_item_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.playlist_item_artist, "field 'artist'");
    target.artist = finder.castView(view, R.id.playlist_item_artist, "field 'artist'");
    view = finder.findRequiredView(source, R.id.playlist_item_now_playing, "field 'nowPlaying'");
    target.nowPlaying = finder.castView(view, R.id.playlist_item_now_playing, "field 'nowPlaying'");
  }

  /**
   * Nulls every holder field; nothing else was attached in bind.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.artist = null;
    target.nowPlaying = null;
  }
}
