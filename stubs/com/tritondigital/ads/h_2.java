/*
 * Stand-in for Triton Digital's interstitial ad fragment (shortened name h_2; an ad SDK that no
 * registry here serves). The stand-in interstitial (g_2) never has an ad to show, so none is made;
 * the members are those its callers reach: z2 tells whether the ad has finished, B2 resumes it.
 */
package com.tritondigital.ads;

import androidx.fragment.app.Fragment;

public class h_2 extends Fragment {
    private boolean finished;

    public boolean z2() {
        return finished;
    }

    public void B2() {
    }

    @Override
    public void onDestroy() {
        finished = true;
        super.onDestroy();
    }
}
