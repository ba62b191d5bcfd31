/*
 * Lists the stations a subclass's loader returns, one line each from the "name" column. Tapping a
 * row ends the hosting activity with RESULT_OK and puts the row's id as an int in the
 * "com.brirevio.station_result" extra. Loader 0 fills the adapter when it finishes and empties it
 * on reset, and a subclass must supply onCreateLoader.
 */
package com.brirevio.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;


/**
 * Station picker list over the stations the subclass's loader returns; choosing one returns its
 * id to the activity that opened the popup, as SectionBrowseFragment does.
 */
public abstract class BasicBrowseFragment extends SimpleListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private SimpleCursorAdapter mAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter starts with a null cursor, so the list stays empty until onLoadFinished
        // swaps one in.
        mAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null,
                new String[] { "name" }, new int[] { android.R.id.text1 }, 0);
        setAdapter(mAdapter);
        setClickHandler(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Activity activity = getActivity();
                Intent resultIntent = new Intent();
                // The id is the cursor row's id as a long; the cast keeps only its low 32 bits.
                resultIntent.putExtra("com.brirevio.station_result", (int) id);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        });
        super.onViewCreated(view, savedInstanceState);
        // initLoader reuses a loader that already exists with id 0, such as one kept across a
        // configuration change, and sends its last cursor again instead of loading anew.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // swapCursor does not close the old cursor, because the loader owns and closes it.
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader's cursor is about to be closed, so the adapter lets go of it first.
        mAdapter.swapCursor(null);
    }
}
