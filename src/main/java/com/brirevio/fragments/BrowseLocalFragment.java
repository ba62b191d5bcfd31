package com.brirevio.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.adapters.StationBrowseAdapter;
import com.brirevio.models.StationInfo;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.utilities.LocationUtils;
import com.brirevio.utilities.SystemUtils;

import java.util.ArrayList;
import java.util.Locale;

/** Lists local stations grouped by city for the state chosen in the header spinner. */
public class BrowseLocalFragment extends BrowseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private Spinner mStationSelector;
    private SimpleCursorAdapter mSpinnerAdapter;
    private ArrayList<Integer> mStatesId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which tracks the screen only when this is set.
        mTrackingString = getString(R.string.ga_screen_local);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Add a header to the list view to hold the state selector
        View headerView = getLayoutInflater(null).inflate(R.layout.spinner_browse_item, mListView, false);
        // The header is added before any adapter is set on the list.
        mListView.addHeaderView(headerView);

        mStationSelector = ButterKnife.findById(headerView, R.id.spinner_browse);
        mStationSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Set the color of the spinner text to black.
                ((TextView)parent.getChildAt(0)).setTextColor(Color.BLACK);
                // The spinner's row id is the state's _id column, since the adapter is a cursor
                // adapter.
                updateSelectedState((int)id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With a cursor adapter the selected item is the cursor moved to that row, so its
                // _id is the selected state.
                Object spinnerItem = mStationSelector.getSelectedItem();
                if (spinnerItem instanceof Cursor) {
                    int columnIndex = ((Cursor)spinnerItem).getColumnIndex("_id");
                    if (columnIndex != -1) {
                        int stateId = ((Cursor) spinnerItem).getInt(columnIndex);
                        // A refresh rebuilds the list for the state already selected.
                        updateSelectedState(stateId);
                    }
                }
            }
        });

        Context appContext = getActivity().getApplicationContext();
        String[] fromColumns = { "state" };
        int[] toViews = { android.R.id.text1 };
        mSpinnerAdapter = new SimpleCursorAdapter(
                appContext,
                // layout for each item
                android.R.layout.simple_spinner_item,
                null, // cursor is set when the query completes
                fromColumns, // columns to connect
                toViews, // fields to connect to
                0); // flags

        // Set the combo box to use the adapter to display the options.
        mSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        mStationSelector.setAdapter(mSpinnerAdapter);

        // The loader fills the spinner; the synchronous query below only collects state ids for
        // mapping an id back to a spinner position.
        getLoaderManager().initLoader(0, null, this);
        // The spinner loader sorts by plain "state ASC"; this query must use the same order, or
        // positions in mStatesId will not match the spinner rows.
        String sortOrderState = "state ASC";
        Cursor cursor = appContext.getContentResolver().query(
                Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "states/"), // uri
                null, // projection
                null, // selection
                null, // selection args
                sortOrderState); // sort order
        if (cursor != null) {
            // Stays null if the query returns no cursor, and updateSelectedState then fails on it.
            mStatesId = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                    int stateId = cursor.getInt(cursor.getColumnIndex("_id"));
                    mStatesId.add(stateId);
            }
            cursor.close();
        }
    }

    /**
     * Rebuilds the whole list for one state: a header per city, then that city's stations.
     */
    private void updateSelectedState(int stateId) {
        // Build a new adapter for the selected state.
        mStationAdapter = new StationBrowseAdapter(getActivity());
        mStationAdapter.setOnStationClickListener(mStationClickListener);

        for (int i = 0; i < mStatesId.size(); ++i) {
            // Unboxed comparison of the stored Integer with the int id; an id not in the list
            // leaves the spinner as it was.
            if (mStatesId.get(i) == stateId) {
                // Changing the selection fires onItemSelected, which calls this method again for
                // the same state.
                mStationSelector.setSelection(i);
                break;
            }
        }

        String sortOrderCity = "city COLLATE NOCASE ASC";
        // Query the content provider for all the city names
        Cursor cursor = getActivity().getApplicationContext().getContentResolver().query(
                Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "cities/"), // uri
                null, // projection
                "state_id=?", // selection
                new String[]{ Long.toString(stateId) }, // selection args
                sortOrderCity); // sort order
        // For each city name, get all the stations that are local to it
        while (cursor.moveToNext()) {
            int cityId = cursor.getInt(cursor.getColumnIndex("_id"));
            String city = cursor.getString(cursor.getColumnIndex("city"));
            mStationAdapter.addSectionHeaderItem(city);
            String selection = "city_id=?";
            // Within a city, popular stations come first, then by name ignoring case.
            String sortOrder = String.format(Locale.US,
                    "%s, name COLLATE NOCASE ASC",
                    SystemUtils.popularStationsToSQL(2)[0]);
            String[] selectionArgs = { Long.toString(cityId) };

            Cursor stationCursor = getActivity().getApplicationContext().getContentResolver().query(
                    Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/"), // uri
                    null, // projection
                    selection, // selection
                    selectionArgs, // selection args
                    sortOrder); // sort order
            // Add the stations to the adapter.
            while (stationCursor.moveToNext()) {
                mStationAdapter.addInteractiveStation(new StationInfo(stationCursor, getActivity()));
            }
            stationCursor.close();
        }
        cursor.close();
        mListView.setAdapter(mStationAdapter);
        // Ends the pull-to-refresh spinner once the list has been rebuilt.
        if (mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri baseUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "states/");
        // Order of the spinner rows; see the ordering note on the id query above.
        String sortOrder = "state ASC";
        return new CursorLoader(getActivity(), baseUri, null, null, null, sortOrder);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Lets the spinner drop the cursor the loader is about to close.
        mSpinnerAdapter.changeCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty states table leaves the spinner and list untouched.
        if (data.moveToFirst()) {
            Location location = LocationUtils.getInstance().getLocation();
            int stateId;
            if (location != null) {
                // Get the nearest state
                stateId = SystemUtils.getNearestStateId(getActivity(), location);
                updateSelectedState(stateId);
            } else {
                // Use the first state as a default
                stateId = data.getInt(data.getColumnIndex("_id"));
                updateSelectedState(stateId);
            }
            // The cursor is handed over after it has been read, since changeCursor may move its
            // position.
            mSpinnerAdapter.changeCursor(data);
        }
    }
}
