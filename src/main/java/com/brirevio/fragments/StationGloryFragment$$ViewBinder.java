/*
 * Wires the fragment's view fields to the inflated layout and clears them again. bind looks up
 * each resource id in the given source, casts the view to the field's type and assigns it. unbind
 * drops every reference that bind set.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brirevio.R;
import com.brirevio.views.RecordControls;

public class StationGloryFragment$$ViewBinder<T extends StationGloryFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so a layout without any of these six views
        // fails at bind time rather than later with a null field. The string names the field in
        // that error message.
        view = finder.findRequiredView(source, R.id.img_poll_station, "field 'mImgGloryStation'");
        target.mImgGloryStation = finder.castView(view, R.id.img_poll_station, "field 'mImgGloryStation'");

        view = finder.findRequiredView(source, R.id.txt_poll_station_name, "field 'mTxtGloryStationName'");
        target.mTxtGloryStationName = finder.castView(view, R.id.txt_poll_station_name, "field 'mTxtGloryStationName'");

        view = finder.findRequiredView(source, R.id.txt_poll_station_schedule, "field 'mTxtGloryStationSchedule'");
        target.mTxtGloryStationSchedule = finder.castView(view, R.id.txt_poll_station_schedule, "field 'mTxtGloryStationSchedule'");

        view = finder.findRequiredView(source, R.id.txt_question_title, "field 'mTxtQuestion'");
        target.mTxtQuestion = finder.castView(view, R.id.txt_question_title, "field 'mTxtQuestion'");

        view = finder.findRequiredView(source, R.id.record_controls, "field 'recordControls'");
        target.recordControls = finder.castView(view, R.id.record_controls, "field 'recordControls'");

        view = finder.findRequiredView(source, R.id.glory_ad, "field 'mAdView'");
        target.mAdView = finder.castView(view, R.id.glory_ad, "field 'mAdView'");
    }

    /**
     * Nulling the six fields stops the fragment from holding views after they are gone. After this
     * call, any access to them sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mImgGloryStation = null;
        target.mTxtGloryStationName = null;
        target.mTxtGloryStationSchedule = null;
        target.mTxtQuestion = null;
        target.recordControls = null;
        target.mAdView = null;
    }
}
