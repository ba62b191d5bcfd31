/* Stand-in for the app tracker's sampling action (not in the checkout; its 1.2.6 is not served): the sampling level's name. */
package com.conviva.apptracker.sampling;

public class Action {
    private String sl = Sampling.RCFG.toString();

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }
}
