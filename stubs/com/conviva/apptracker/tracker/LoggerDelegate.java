/* Stand-in for the app tracker's logger delegate interface (not served in the version the checkout copies): where the tracker's log lines go. */
package com.conviva.apptracker.tracker;

public interface LoggerDelegate {
    void error(String tag, String message);

    void debug(String tag, String message);

    void verbose(String tag, String message);
}
