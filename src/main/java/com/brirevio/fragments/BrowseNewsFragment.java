/*
 * Browse screen limited to "News/Talk" stations; its tracking string and selection arguments are
 * assigned before super.onCreate runs.
 */
package com.brirevio.fragments;

import android.os.Bundle;

import com.brirevio.R;

public class BrowseNewsFragment extends BaseBrowseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTrackingString = getString(R.string.ga_screen_news);
        mSelectionArgs = new String[] { "News/Talk" };
        super.onCreate(savedInstanceState);
    }
}
