package com.brirevio.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import com.brirevio.activities.PopupActivity;
import com.brirevio.providers.StationGuideContentProvider;

/**
 * Picker listing music genres. Choosing one opens that genre's browse list.
 */
public class StationMusicPickerDeepFragment extends StationPickerDeepFragment {

    public StationMusicPickerDeepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be set before super.onViewCreated, which reads mFrom to bind the list column.
        mFrom = new String[] {"name" };
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void showSectionBrowseFragment(int genreId) {
        ((PopupActivity)getActivity()).goDeeperInStack(BasicMusicBrowseFragment.newInstance(genreId));
    }


    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        // Returns a new CursorLoader
        Uri musicStationsUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "genres/");

        // Genres outside the excluded names that have at least one station of the given type
        String selection = "name NOT IN (?, ?) AND _id IN (SELECT DISTINCT(genre_id) FROM genre_stations LEFT JOIN stations ON genre_stations.station_id = stations._id WHERE station_type=?)";
        // The argument order matches the placeholders: two excluded genre names first, then the
        // station_type value.
        String[] args2 = new String[]{"News/Talk", "Sports", "Non-Interactive"};
        String sort = "name ASC";

        return new CursorLoader(
                getActivity(),   // Parent activity context
                musicStationsUri,        // Table to query
                null,     // Projection to return
                selection,            // Selection clause
                args2,            // Selection arguments
                sort             // Default sort order
        );
    }
}
