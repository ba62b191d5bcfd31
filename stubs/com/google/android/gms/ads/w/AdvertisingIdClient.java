/* Stand-in for com.google.android.gms.ads.w.AdvertisingIdClient, the shortened package (w) of Play services'
 * advertising-id client (com.google.android.gms.ads.identifier), handing on to the served one:
 * b = getAdvertisingIdInfo; Info: a = getId, b = isLimitAdTrackingEnabled. */
package com.google.android.gms.ads.w;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info b(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return new Info(com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context));
    }

    public static final class Info {
        private final com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info;

        Info(com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info) {
            this.info = info;
        }

        public String a() {
            return info.getId();
        }

        public boolean b() {
            return info.isLimitAdTrackingEnabled();
        }
    }
}
