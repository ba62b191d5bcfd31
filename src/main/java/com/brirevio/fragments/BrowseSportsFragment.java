/*
 * Browse screen limited to "Sports" stations; its tracking string and selection arguments are
 * assigned before super.onCreate runs.
 */
package com.brirevio.fragments;

import android.os.Bundle;

import com.brirevio.R;

public class BrowseSportsFragment extends BaseBrowseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTrackingString = getString(R.string.ga_screen_sports);
        mSelectionArgs = new String[] { "Sports" };
        super.onCreate(savedInstanceState);
    }
}
