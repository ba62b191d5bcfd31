/*
 * Overrides the inherited loader query so the list shows only stations whose genrename is
 * "Sports", read from the stations-augmented path of the station guide provider.
 */
package com.brirevio.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.brirevio.providers.StationGuideContentProvider;

public class BasicSportsBrowseFragment extends BasicBrowseFragment {
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri baseUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/");
        String selection = "genrename = ?";
        String[] selectionArgs = { "Sports" };
        // Sorts by name alone, ignoring case, with no popularity or city weighting.
        String sortOrder = "name COLLATE NOCASE ASC";

        return new CursorLoader(getActivity(), baseUri, null, selection, selectionArgs, sortOrder);
    }
}
