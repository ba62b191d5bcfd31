/*
 * Links the seven view fields of a StationPollFragment to views found by id in the given source,
 * and clears them again. bind looks up each required view by id and then casts it to the field's
 * type. The text argument names the field, so an error about a missing view or a wrong type points
 * to that field. unbind sets the same fields back to null, so the fragment holds no views once
 * they are released.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brirevio.R;

public class StationPollFragment$$ViewBinder<T extends StationPollFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_poll_station, "field 'mImgPollStation'");
    target.mImgPollStation = finder.castView(view, R.id.img_poll_station, "field 'mImgPollStation'");
    view = finder.findRequiredView(source, R.id.txt_poll_station_name, "field 'mTxtPollStationName'");
    target.mTxtPollStationName = finder.castView(view, R.id.txt_poll_station_name, "field 'mTxtPollStationName'");
    view = finder.findRequiredView(source, R.id.txt_poll_station_schedule, "field 'mTxtPollStationSchedule'");
    target.mTxtPollStationSchedule = finder.castView(view, R.id.txt_poll_station_schedule, "field 'mTxtPollStationSchedule'");
    view = finder.findRequiredView(source, R.id.txt_question_title, "field 'mTxtQuestion'");
    target.mTxtQuestion = finder.castView(view, R.id.txt_question_title, "field 'mTxtQuestion'");
    view = finder.findRequiredView(source, R.id.txt_polls_header_title, "field 'mTxtPollsHeader'");
    target.mTxtPollsHeader = finder.castView(view, R.id.txt_polls_header_title, "field 'mTxtPollsHeader'");
    view = finder.findRequiredView(source, R.id.polls_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.polls_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.poll_ad, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.poll_ad, "field 'mAdView'");
  }

  /**
   * Clears exactly the fields that bind sets, so no view outlives its layout through this
   * fragment.
   */
  @Override public void unbind(T target) {
    target.mImgPollStation = null;
    target.mTxtPollStationName = null;
    target.mTxtPollStationSchedule = null;
    target.mTxtQuestion = null;
    target.mTxtPollsHeader = null;
    target.mListView = null;
    target.mAdView = null;
  }
}
