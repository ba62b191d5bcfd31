/* Stand-in for the AdMarvel ad SDK's display context (see AdMarvelView.java): keeps the partner and site ids. */
package com.admarvel.android.ads;

public final class AdMarvelDisplayContext {
    static volatile String partnerId;
    static volatile String siteId;

    private AdMarvelDisplayContext() {
    }

    public static void setPartnerAndSiteId(String partner, String site) {
        partnerId = partner;
        siteId = site;
    }
}
