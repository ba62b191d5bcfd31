/* Stand-in for the app tracker's state of a state machine (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.internal.tracker;

public interface State {
}
