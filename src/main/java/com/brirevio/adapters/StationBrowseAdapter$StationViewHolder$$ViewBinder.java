/*
 * Binds a station view holder to one station cell: bind finds the required image, station name and
 * artist views by id and assigns them to the holder's fields, and unbind sets all three back to
 * null.
 */
package com.brirevio.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class StationBrowseAdapter$StationViewHolder$$ViewBinder<T extends StationBrowseAdapter.StationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a cell layout missing any of these ids fails during binding
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.station_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.station_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.station_name_text, "field 'stationNameText'");
    target.stationNameText = finder.castView(view, R.id.station_name_text, "field 'stationNameText'");
    view = finder.findRequiredView(source, R.id.artist_text, "field 'artistText'");
    target.artistText = finder.castView(view, R.id.artist_text, "field 'artistText'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.stationNameText = null;
    target.artistText = null;
  }
}
