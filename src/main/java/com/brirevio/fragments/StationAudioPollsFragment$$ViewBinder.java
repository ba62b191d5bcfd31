/*
 * Finds the station name text, station image, ad container and polls container in the source and
 * assigns each one to the matching field of the audio polls fragment; unbind sets all four back to
 * null.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class StationAudioPollsFragment$$ViewBinder<T extends StationAudioPollsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_station_name, "field 'mTxtStationName'");
    // castView converts the found view to the field's declared type, and the description goes into
    // the error raised when the type does not match.
    target.mTxtStationName = finder.castView(view, R.id.txt_station_name, "field 'mTxtStationName'");
    view = finder.findRequiredView(source, R.id.img_station, "field 'mImgStation'");
    target.mImgStation = finder.castView(view, R.id.img_station, "field 'mImgStation'");
    view = finder.findRequiredView(source, R.id.ad_container, "field 'mAdContainer'");
    target.mAdContainer = finder.castView(view, R.id.ad_container, "field 'mAdContainer'");
    view = finder.findRequiredView(source, R.id.polls_container, "field 'mPollsContainer'");
    target.mPollsContainer = finder.castView(view, R.id.polls_container, "field 'mPollsContainer'");
  }

  @Override public void unbind(T target) {
    target.mTxtStationName = null;
    target.mImgStation = null;
    target.mAdContainer = null;
    target.mPollsContainer = null;
  }
}
