/*
 * Supplies the shared pull-to-refresh list layout, the bound list and refresh views, and a
 * station-click handler for subclasses. Subclasses create mStationAdapter and attach
 * mStationClickListener to it.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.adapters.StationBrowseAdapter;
import com.brirevio.models.StationInfo;

/** Base fragment for browsing stations in a pull-to-refresh list. */
public class BrowseFragment extends BaseFragment {

    @Bind(R.id.station_pull_to_refresh)
    SwipeRefreshLayout mPullToRefresh;
    @Bind(R.id.station_list_view)
    ListView mListView;

    /**
     * Stays null here; subclasses must create it before anything reads it.
     */
    protected StationBrowseAdapter mStationAdapter;
    /**
     * Resolves the clicked id to a StationInfo and starts it on the host, which must be a
     * MainActivity. Unknown ids only print a stack trace.
     */
    protected StationBrowseAdapter.OnStationClickListener mStationClickListener =
        new StationBrowseAdapter.OnStationClickListener() {
            @Override
            public void onStationClicked(int id) {
                try {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.startStation(new StationInfo(id, getActivity().getApplicationContext(), false), false);
                } catch (StationInfo.UnknownStationException e) {
                    e.printStackTrace();
                }
            }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate but before onCreateView, which inflates this layout.
        mLayoutRes = R.layout.fragment_browse;
    }
}
