/*
 * Binds the cursor adapter's station cell holder: bind finds the required image, artist text,
 * popular badge and location text views by id and assigns each one to the matching holder field,
 * and unbind sets all four back to null.
 */
package com.brirevio.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class StationCursorAdapter$StationViewHolder$$ViewBinder<T extends StationCursorAdapter.StationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.station_image, "field 'stationImageView'");
    target.stationImageView = finder.castView(view, R.id.station_image, "field 'stationImageView'");
    view = finder.findRequiredView(source, R.id.artist_text, "field 'artistText'");
    target.artistText = finder.castView(view, R.id.artist_text, "field 'artistText'");
    // The badge and location views are required as well, so every cell bound here must contain
    // station_popular_image and location_text, even when the adapter hides them or leaves them
    // unset.
    view = finder.findRequiredView(source, R.id.station_popular_image, "field 'popularImage'");
    target.popularImage = finder.castView(view, R.id.station_popular_image, "field 'popularImage'");
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
  }

  @Override public void unbind(T target) {
    target.stationImageView = null;
    target.artistText = null;
    target.popularImage = null;
    target.locationText = null;
  }
}
