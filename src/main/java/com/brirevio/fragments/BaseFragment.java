/*
 * Base for these fragments: a subclass sets mLayoutRes and, optionally, mTrackingString before the
 * matching lifecycle call. onCreateView then inflates that layout and binds annotated fields
 * through ButterKnife, and onCreate reports the screen view.
 */
package com.brirevio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brirevio.utilities.AnalyticsUtils;

/** Base fragment that inflates {@link #mLayoutRes} and binds its views. */
public class BaseFragment extends Fragment {
    /**
     * Stays at -1 unless a subclass assigns a layout before onCreateView runs. Inflation needs a
     * real layout resource.
     */
    protected int mLayoutRes = -1;
    protected String mTrackingString;
    public static final String TAG = BaseFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must assign mTrackingString before calling super.onCreate, or no view is
        // tracked.
        if (mTrackingString != null) {
            AnalyticsUtils.getInstance().trackView(mTrackingString);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(mLayoutRes, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
