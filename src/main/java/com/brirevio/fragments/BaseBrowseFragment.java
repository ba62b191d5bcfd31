/*
 * Shows a station list filtered by one genre name, loaded from the station guide content provider
 * through a cursor loader. onCreate picks the layout, so the inherited onCreateView inflates it
 * and binds mListView. onViewCreated builds the cursor adapter, asks RadioApi for the genre list
 * with this fragment as listener, and starts loader 0. The loader's cursor then flows into the
 * adapter through onLoadFinished and onLoaderReset. Now-playing responses from RadioApi are merged
 * into the same adapter through gotRadioAPIResponse.
 */
package com.brirevio.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.adapters.StationCursorAdapter;
import com.brirevio.interfaces.RegistrationServiceListener;
import com.brirevio.listeners.ScrollListener;
import com.brirevio.models.OnAirInfo;
import com.brirevio.models.StationInfo;
import com.brirevio.network.RadioApi;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.utilities.SystemUtils;

import java.util.Locale;

public class BaseBrowseFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, RegistrationServiceListener {

    @Bind(R.id.station_list_view)
    ListView mListView;
    /**
     * Supplies the value for the single ? in the genrename selection built in onCreateLoader. It
     * is read only when the loader is created, so it must be set before onViewCreated calls
     * initLoader.
     */
    protected String[] mSelectionArgs;

    private StationCursorAdapter mStationAdapter;
    /**
     * Builds a StationInfo from the clicked id and hands it to the host activity, which must be a
     * MainActivity. If the id is unknown, the stack trace is printed and the click does nothing.
     */
    private StationCursorAdapter.OnStationClickListener mStationClickListener =
        new StationCursorAdapter.OnStationClickListener() {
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
        // Set here because the inherited onCreateView, which runs after onCreate, inflates
        // whatever mLayoutRes holds.
        mLayoutRes = R.layout.fragment_base_browse;
    }

    @Override
    public void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ScrollListener listener = new ScrollListener(getActivity());
        mListView.setOnScrollListener(listener);
        mStationAdapter = new StationCursorAdapter(
                getActivity().getApplicationContext(),
                new String[] {
                        "name",
                        "genrename",
                        "stage_art_url"
                },
                true
        );
        mStationAdapter.setOnStationClickListener(mStationClickListener);

        RadioApi radioApi = new RadioApi(this, getActivity().getApplicationContext());
        radioApi.getGenreList();

        // The adapter already exists at this point, so an immediate onLoadFinished from a retained
        // loader can pass its cursor in safely.
        getLoaderManager().initLoader(0, null, this);
        mListView.setAdapter(mStationAdapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri baseUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/");
        String selection = "genrename = ?";
        int correctCityId = SystemUtils.getCorrectCityId(getActivity().getApplicationContext());
        // Orders rows by the first popularity expression from SystemUtils, then puts stations in
        // the user's city first, then sorts by name ignoring case. For example, a city id of 7
        // gives "CASE city_id WHEN 7 THEN 0 ELSE 1 END", so city 7 rows sort ahead of other
        // cities. Locale.US keeps %d in ASCII digits.
        String sortOrder = String.format(Locale.US,
                "%s, CASE city_id WHEN %d THEN 0 ELSE 1 END, name COLLATE NOCASE ASC",
                SystemUtils.popularStationsToSQL(2)[0],
                correctCityId);

        return new CursorLoader(getActivity(), baseUri, null, selection, mSelectionArgs, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mStationAdapter.changeCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor so it stops reading one the loader is releasing.
        mStationAdapter.changeCursor(null);
    }

    // RegistrationServiceListener
    @Override
    public void badSession(boolean hadSession) {
    }

    @Override
    public void gotRadioAPIResponse(RadioApi.RegistrationServiceType type, Object response) {
        // RadioApi replies can arrive after the fragment is detached, or before onViewCreated has
        // built the adapter. Both cases are dropped here.
        if (isAdded()) {
            if (type == RadioApi.RegistrationServiceType.GetNowPlaying && mStationAdapter != null) {
                // Relies on a GetNowPlaying response always being a SparseArray of OnAirInfo. Any
                // other type would fail this cast.
                SparseArray<OnAirInfo> stations = (SparseArray<OnAirInfo>) response;
                mStationAdapter.addNowPlayingInfo(stations);
            }
        }
    }

    @Override
    public void requestFailed(int errno, String errorDescription, RadioApi.RegistrationServiceType serviceType) {
    }
}
