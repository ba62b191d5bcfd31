/*
 * Follows the same loader and cursor pattern as BasicBrowseFragment, but the columns shown come
 * from mFrom. A tap does not finish the activity; it passes the row's id, cast to int, to the
 * subclass's showSectionBrowseFragment.
 */
package com.brirevio.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;


/**
 * One level of the station picker: lists the rows the subclass's loader returns (states or
 * genres), showing the columns in mFrom; choosing a row opens its stations.
 */
public abstract class StationPickerDeepFragment extends SimpleListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * A subclass must set this before onViewCreated builds the adapter. There is only one target
     * view (text1), so only the first column named here is shown.
     */
    protected String[] mFrom;
    private SimpleCursorAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
                mFrom, new int[] { android.R.id.text1 }, 0);
        setAdapter(mAdapter);
        setClickHandler(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSectionBrowseFragment((int) id);
            }
        });
        super.onViewCreated(view, savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * The subclass decides which station list to open for the chosen row id.
     */
    protected abstract void showSectionBrowseFragment(int id);

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor leaves closing the old cursor to the loader.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter drops the cursor before the loader closes it.
        mAdapter.swapCursor(null);
    }
}
