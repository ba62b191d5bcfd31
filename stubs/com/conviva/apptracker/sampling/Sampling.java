/* Stand-in for the app tracker's sampling levels of its remote configuration (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.sampling;

public enum Sampling {
    RCFG, NONE
}
