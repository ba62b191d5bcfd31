/* Stand-in for the app tracker's sampling selector (not in the checkout; its 1.2.6 is not served): the percentage of installs that send events. */
package com.conviva.apptracker.sampling;

public class Selector {
    private int pct;

    public int getPct() {
        return pct;
    }

    public void setPct(int pct) {
        this.pct = pct;
    }
}
