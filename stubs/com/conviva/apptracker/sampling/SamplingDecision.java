/* Stand-in for the app tracker's sampling decisions (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.sampling;

public enum SamplingDecision {
    DEFAULT, DERIVED
}
