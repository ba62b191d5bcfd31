/* Stand-in for the app tracker's log levels (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.tracker;

public enum LogLevel {
    OFF, ERROR, DEBUG, VERBOSE
}
