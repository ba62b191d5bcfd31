/*
 * Stand-in for Google Mobile Ads' AdMobExtras (ad services are not rebuilt here): the extra
 * parameters a request carries for the ad network.
 */
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
