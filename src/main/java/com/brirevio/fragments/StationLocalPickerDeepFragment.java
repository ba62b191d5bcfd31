/*
 * Lists states from the station guide provider and opens a local browse screen for the one chosen.
 * The parent picker drives the list, and this subclass supplies the column to show, the loader
 * query and the next screen.
 */
package com.brirevio.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import com.brirevio.activities.PopupActivity;
import com.brirevio.providers.StationGuideContentProvider;

public class StationLocalPickerDeepFragment extends StationPickerDeepFragment {

    public StationLocalPickerDeepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before the super call so the column is set when the parent's onViewCreated
        // runs.
        mFrom = new String[] {"state" };
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Pushes BasicLocalBrowseFragment for the chosen state onto the PopupActivity stack, assuming
     * that activity hosts this fragment.
     */
    @Override
    protected void showSectionBrowseFragment(int stateId) {
        ((PopupActivity)getActivity()).goDeeperInStack(BasicLocalBrowseFragment.newInstance(stateId));
    }

    /**
     * Queries the provider's "states/" path for all columns with no filter, sorted alphabetically
     * by state.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        // Returns a new CursorLoader
        Uri localStationsUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "states/");
        String sort = "state ASC";

        return new CursorLoader(
                getActivity(),   // Parent activity context
                localStationsUri,        // Table to query
                null,     // Projection to return
                null,            // No selection clause
                null,            // No selection arguments
                sort             // Default sort order
        );
    }
}
