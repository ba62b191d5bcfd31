/*
 * Shows a station list whose adapter is supplied from outside through mAdapter. A tap returns the
 * tapped station's id to whatever started the hosting PopupActivity.
 */
package com.brirevio.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.activities.PopupActivity;
import com.brirevio.adapters.BasicStationAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@SuppressWarnings("unused")
public class SectionBrowseFragment extends BaseFragment {

    @Bind(R.id.station_list) StickyListHeadersListView mStationList;
    /**
     * Must be set before onViewCreated, because the adapter is attached only once, there.
     */
    public BasicStationAdapter mAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mLayoutRes = R.layout.fragment_section_browse;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mStationList.setAdapter(mAdapter);
        mStationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                PopupActivity activity = (PopupActivity) getActivity();
                Intent resultIntent = new Intent();
                // The row's long id is cast to int before being returned under this key, so an id
                // of 42 comes back as 42. Setting RESULT_OK and then finishing ends the popup on a
                // single tap.
                resultIntent.putExtra("com.brirevio.station_result", (int) id);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        });
    }
}
